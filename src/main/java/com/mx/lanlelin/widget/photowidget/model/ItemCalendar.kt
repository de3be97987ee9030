/*
 * Holds one calendar cell: its day label and three display flags.
 */
package com.mx.lanlelin.widget.photowidget.model

class ItemCalendar(
    var day: String,
    var isSelected: Boolean = false,
    var isWeekEnd: Boolean = false,
    var isOutOfDay: Boolean = false
)
