/*
 * Declares the three vertical alignment constants: top, center and bottom.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class AlignType {
    top, center, bottom
}
