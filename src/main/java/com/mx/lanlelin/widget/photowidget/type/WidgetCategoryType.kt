/*
 * Declares five widget category constants, from photo to x_panel.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class WidgetCategoryType {
    photo, digital_clock, analog_clock, calendar, x_panel
}
