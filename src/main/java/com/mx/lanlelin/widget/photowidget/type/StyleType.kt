/*
 * Declares three style constants: style_1, style_2 and old_style.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class StyleType {
    style_1, style_2, old_style
}
