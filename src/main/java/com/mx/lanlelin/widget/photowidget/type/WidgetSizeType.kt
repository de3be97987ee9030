/*
 * Declares three widget size constants: _2x2, _4x2 and _3x4.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class WidgetSizeType {
    _2x2, _4x2, _3x4
}
