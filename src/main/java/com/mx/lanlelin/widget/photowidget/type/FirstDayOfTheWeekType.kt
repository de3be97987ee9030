/*
 * Declares the two first-day-of-week choices: monday and sunday.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class FirstDayOfTheWeekType {
    monday, sunday
}
