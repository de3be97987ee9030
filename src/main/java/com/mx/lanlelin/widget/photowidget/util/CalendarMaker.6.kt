package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.extension.calculateMaxTextSize
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.Cell
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.Location
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

/**
 * help to draw calendar
 */
class CalendarMaker {

    /**
     * style 1 medium
     */
    fun drawBitmapCalendarWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height
        val style = itemWidget.calendar!!.style
        //font
        val alegreyaBoldFont: Int = when (style) {
            1 -> R.font.alegreya_bold
            2 -> R.font.sansita_swashed_bold
            3 -> R.font.s_t_i_x_two_text_bold
            4 -> R.font.roboto_serif_bold
            5 -> R.font.shrikhand_regular
            6 -> R.font.butcherman
            7 -> R.font.concert_one_regular
            8 -> R.font.covered_by_your_grace_regular
            else -> R.font.roboto_regular
        }
        val alegreyaMediumFont = when (style) {
            1 -> R.font.alegreya_medium
            2 -> R.font.sansita_swashed_medium
            3 -> R.font.s_t_i_x_two_text_medium
            4 -> R.font.roboto_serif_medium
            5 -> R.font.shrikhand_regular
            6 -> R.font.butcherman
            7 -> R.font.concert_one_regular
            8 -> R.font.covered_by_your_grace_regular
            else -> R.font.roboto_regular
        }
        val arbutusSlabRegularFont = when(style) {
            1 -> R.font.arbutus_slab_regular
            2 -> R.font.arbutus_slab_regular
            3 -> R.font.s_t_i_x_two_text_regular
            4 -> R.font.roboto_serif_regular
            5 -> R.font.arbutus_slab_regular
            6 -> R.font.butcherman
            7 -> R.font.concert_one_regular
            8 -> R.font.covered_by_your_grace_regular
            else -> R.font.roboto_regular
        }
        val robotoBoldFont = if(style == 1) R.font.roboto_bold else R.font.roboto_bold
        val robotoRegularFont = if(style == 1) R.font.roboto_regular else R.font.roboto_regular

        // The selected-day highlight and the header colour use cl_3 when it is set, and fall back
        // to cl_1 otherwise.
        val colorFontDay =
            if (itemWidget.calendar!!.cl_3.isNotEmpty()) itemWidget.calendar!!.cl_3 else itemWidget.calendar!!.cl_1
        // An empty calendar model draws nothing further, but the calls above have already run, so
        // only the background remains.
        val items = DataConfig.getDataCalendarModel(true,true, FirstDayOfTheWeekType.sunday)
        if (items.isEmpty()) {
            return
        }
        //init paint
        val paintHeader = Paint()
        paintHeader.isAntiAlias = true
        val textColor = parseColorStrNotNull(colorFontDay)
        paintHeader.color = textColor
        //-----
        val paintSelected = Paint()
        paintSelected.isAntiAlias = true
        val dateSelectedBgColor = parseColorStrNotNull(itemWidget.calendar!!.cl_2)
        paintSelected.color = dateSelectedBgColor
        //-----
        val paintDay = Paint()
        paintDay.isAntiAlias = true
        val colorDayInt = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        paintDay.color = colorDayInt
        //----
        val paintDate = Paint()
        paintDate.isAntiAlias = true
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        //-----
        val paintMonth = Paint().apply { isAntiAlias = true }
        paintMonth.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        paintMonth.typeface = ResourcesCompat.getFont(context, alegreyaBoldFont)
        // The size is fitted to "OCTOBER" at about a quarter of the widget width, so the current
        // month name at that size is right-aligned with a margin of width / 17. For example, a 446
        // px wide widget fits the sample into 100 px.
        paintMonth.calculateMaxTextSize("OCTOBER", (widgetWidth / 4.46f).toInt())
        val rectMonth = Rect()
        val titleMonth = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(titleMonth, 0, titleMonth.length, rectMonth)
        // Right alignment uses the measured bounds of the actual month name, not the sample word.
        val xTextMonth = widgetWidth - (rectMonth.width() + widgetWidth / 17f)
        val yTextMonth = widgetHeight / 7.15f
        canvas.drawText(titleMonth, xTextMonth, yTextMonth, paintMonth)
        //----
        val typeface = ResourcesCompat.getFont(context, robotoRegularFont)
        paintDay.typeface = typeface
        paintDay.calculateMaxTextSize("5", (widgetWidth / 57.7f).toInt())
        paintSelected.textSize = paintDay.textSize
        paintSelected.typeface = typeface
        // Header text is two pixels larger than the day text, and the selected day shares the day
        // text size, so all grid text scales from the single "5" measurement.
        paintHeader.textSize = paintDay.textSize + 2
        paintHeader.typeface = ResourcesCompat.getFont(context, robotoBoldFont)
        //----
        paintDate.typeface = ResourcesCompat.getFont(context, arbutusSlabRegularFont)
        paintDate.calculateMaxTextSize("12", (widgetWidth / 4.43f).toInt())
        val rectDate = Rect()
        val date = DataConfig.getCurrentDayStr(true)
        paintDate.getTextBounds(date, 0, date.length, rectDate)
        val xTextDate =
            (widgetWidth / 2.24f - rectDate.width()) / 2
        val yTextDate: Float = widgetHeight / 1.21f
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        canvas.drawText(date, xTextDate, yTextDate, paintDate)
        //----
        paintDate.typeface = ResourcesCompat.getFont(context, alegreyaMediumFont)
        paintDate.calculateMaxTextSize("THU", (widgetWidth / 3.74f).toInt())
        val rectDay = Rect()
        val day = DataConfig.getDayOfWeek(true).uppercase()
        paintDate.getTextBounds(day, 0, day.length, rectDay)
        val xTextDay = (widgetWidth / 2.24f - rectDay.width()) / 2
        val yTextDay: Float = widgetHeight / 3.0f
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        canvas.drawText(day, xTextDay, yTextDay, paintDate)
        //-----
        val rect = Rect()
        // The grid rectangle spans from about 46% of the width to a small right margin, and from
        // about 18% of the height to almost the bottom. It sits to the right of the date column.
        val xRect: Int = (widgetWidth / 2.16f).toInt()
        val yRect: Int = (widgetHeight / 5.67f).toInt()
        val xRect2: Int = (widgetWidth - widgetWidth / 41.18f).toInt()
        val yRect2: Int = (widgetHeight - widgetHeight / 135f).toInt()
        rect.set(xRect, yRect, xRect2, yRect2)
        //-----------
        val cell: Cell = Cell(rect.width() / 7, rect.height() / 7)
        val listLocation: MutableList<Location> = arrayListOf()
        // The grid is 7 by 7 cells: row 0 holds the weekday header and rows 1 to 6 hold up to six
        // weeks of dates, so item index is row * 7 + column.
        for (j in 0..6) {
            for (i in 0..6) {
                val pos = j * 7 + i
                // Cells past the end of the list or with an empty day are skipped, leaving leading
                // and trailing blanks in the month undrawn.
                if (items.size > pos && !TextUtils.isEmpty(items[pos].day)) {
                    val xCell = rect.left + cell.width * i
                    val yCell = rect.top + cell.height * j
                    val item = items[pos]
                    if (item.isSelected) {
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, colorFontDay, true)
                        val location: Location =
                            getLocationTextDay(rect, xCell, yCell, cell, item, paintSelected)
                        //----
                        var offsetDay = 0
                        // With style 1, the selected day is nudged left by a few pixels depending
                        // on its digits: 3 for "11", 2 for the listed values, 1 otherwise. Other
                        // styles get no nudge.
                        if(style == 1){
                            when(items[pos].day){
                                "11" -> {
                                    offsetDay = 3
                                }
                                "1","10","12","13","14","15","16","17","18","19","21","31" -> offsetDay = 2
                                else -> offsetDay = 1
                            }
                        }
                        canvas.drawText(items[pos].day, location.x - offsetDay, location.y, paintSelected)
                    } else {
                        //date header
                        if (j == 0) {
                            val item = items[pos]
                            val location: Location =
                                getLocationTextDay(rect, xCell, yCell, cell, item, paintHeader)
                            // Single-digit labels are shifted one pixel left, in both the header
                            // and the body.
                            if (items[pos].day.length == 1) {
                                canvas.drawText(
                                    items[pos].day,
                                    location.x - 1,
                                    location.y,
                                    paintHeader
                                )
                            } else {
                                canvas.drawText(items[pos].day, location.x, location.y, paintHeader)
                            }
                            //date body
                        } else {
                            val item = items[pos]
                            val location: Location =
                                getLocationTextDay(rect, xCell, yCell, cell, item, paintDay)
                            try {
                                if(items[pos].day.isNotEmpty()){
                                    // Dates earlier than today are drawn at half alpha. A day
                                    // string that is not a number throws here and is caught, so
                                    // that cell keeps whatever alpha the previous cell left on
                                    // paintDay.
                                    if(items[pos].day.toInt() < DataConfig.getCurrentDay()){
                                        // The alpha persists on the shared paint, so it must be
                                        // set again for every body cell; it is reset to 255 on the
                                        // other branch.
                                        paintDay.alpha = 128
                                    }else{
                                        paintDay.alpha = 255
                                    }
                                }
                            }catch (ex: Exception){
                                ex.printStackTrace()
                            }
                            if (items[pos].day.length == 1) {
                                canvas.drawText(
                                    items[pos].day,
                                    location.x - 1,
                                    location.y,
                                    paintDay
                                )
                            } else {
                                canvas.drawText(items[pos].day, location.x, location.y, paintDay)
                            }
                        }
                    }
                }
            }
        }
    }
}
