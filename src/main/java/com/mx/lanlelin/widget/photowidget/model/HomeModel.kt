/*
 * Groups one widget category with three template item lists: digital clocks, analog clocks and
 * calendars.
 */
package com.mx.lanlelin.widget.photowidget.model

import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType

class HomeModel(
    var categoryType: WidgetCategoryType,
    var digitalClockData : ArrayList<ItemDigitalClockTpl>,
    var analogClockData : ArrayList<ItemAnalogClockTpl>,
    var calendarData : ArrayList<ItemCalendarTpl>
)
