/*
 * Declares five crop size constants, four fixed grids plus free style.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class SizeCropType {
    _2x2, _4x2, _4x4, _3x4, _free_style
}
