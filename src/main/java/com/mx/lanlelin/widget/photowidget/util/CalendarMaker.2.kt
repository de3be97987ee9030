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
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

class CalendarMaker {

    /**
     * Draws the month title and a 7 by 7 day grid onto canvas, with every position scaled from the
     * bitmap's size so the layout keeps its proportions at any widget size.
     */
    fun drawBitmapCalendarWidgetSmall3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val width = bmBackground.width
        val height = bmBackground.height
        // Throws if itemWidget has no calendar, so callers must only pass calendar widgets.
        val calendar = itemWidget.calendar!!
        val style = calendar.style
        val alegreya_bold =
            if (style == 1) R.font.alegreya_bold else if (style == 2) R.font.sansita_swashed_bold else if (style == 3) R.font.s_t_i_x_two_text_bold else if (style == 4) R.font.roboto_serif_bold else if (style == 5) R.font.shrikhand_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        val alegreya_medium =
            if (style == 1) R.font.alegreya_medium else if (style == 2) R.font.sansita_swashed_medium else if (style == 3) R.font.s_t_i_x_two_text_medium else if (style == 4) R.font.roboto_serif_medium else if (style == 5) R.font.shrikhand_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        val arbutus_slab_regular =
            if (style == 1) R.font.arbutus_slab_regular else if (style == 2) R.font.arbutus_slab_regular else if (style == 3) R.font.s_t_i_x_two_text_regular else if (style == 4) R.font.roboto_serif_regular else if (style == 5) R.font.arbutus_slab_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        val roboto_bold = if (style == 1) R.font.roboto_bold else R.font.roboto_bold
        val roboto_regular = if (style == 1) R.font.roboto_regular else R.font.roboto_regular
        // Highlight colour falls back to the main colour when none is set
        val cl_1: String
        if (itemWidget.calendar!!.cl_3.length == 0) {
            cl_1 = itemWidget.calendar!!.cl_1
        } else {
            cl_1 = itemWidget.calendar!!.cl_3
        }
        val isShowFullDay = true
        val dataCalendarModel = DataConfig.getDataCalendarModel(
            isShowFullDay,
            true,
            FirstDayOfTheWeekType.sunday,
            2
        )
        // With no day data, nothing is drawn at all, not even the month title.
        if (dataCalendarModel.isEmpty()) {
            return
        }
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        val paintBeenOut = Paint()
        paintBeenOut.isAntiAlias = true
        paintBeenOut.color = parseColorStrNotNull(itemWidget.calendar!!.cl_2)
        val paintDaySelected = Paint()
        paintDaySelected.isAntiAlias = true
        paintDaySelected.color = parseColorStrNotNull(cl_1)
        val paintTitle = Paint()
        paintTitle.isAntiAlias = true
        paintTitle.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        paintTitle.typeface = ResourcesCompat.getFont(context, alegreya_bold)

        // ----------------------calender title-----------------------
        paintTitle.calculateMaxTextSize("OCTOBER", (width / 2.5f).toInt())
        val boundsTitle = Rect()
        val monthName = DataConfig.getMonthName(true)
        paintTitle.getTextBounds(monthName, 0, monthName.length, boundsTitle)
        // Month name is right-aligned near the top edge
        canvas.drawText(
            monthName,
            width - (boundsTitle.width() + width / 10.94f),
            height / 6.86f,
            paintTitle
        )

        val font_bold = ResourcesCompat.getFont(context, roboto_bold)
        val font_regular = ResourcesCompat.getFont(context, roboto_regular)
        paint.typeface = font_regular
        // Day numbers are fitted to a single digit; at width 700 that allows 22 px.
        paint.calculateMaxTextSize("5", (width / 31.8f).toInt())
        // Both day paints follow the size set on paint here, so this order matters; the header
        // paint is 2 px larger and bold.
        paintBeenOut.textSize = paint.textSize
        paintBeenOut.typeface = font_regular
        paintDaySelected.textSize = paint.textSize + 2
        paintDaySelected.typeface = font_bold
        // At width 700 the padding is 40 px, leaving a 620 px wide grid.
        val paddingHorizontal = width / 17.5f
        val rectCalender = Rect(
            paddingHorizontal.toInt(),
            (height / 6.03f).toInt(),
            (width - paddingHorizontal).toInt(),
            (height - height / 175.0f).toInt()
        )
        // Integer division leaves up to 6 px unused at the right and bottom; with a 620 px grid
        // each cell is 88 px wide. The seven rows are one header row plus six weeks.
        val widthCell = rectCalender.width() / 7
        val heightCell = rectCalender.height() / 7
        val cell = Cell(widthCell, heightCell)
        var xCell: Int
        var yCell: Int

        // ----------------------calender number-----------------------
        // Row 0 holds the week header, the other rows hold the days
        for (i in 0 until 7) {
            for (j in 0 until 7) {
                // The list is read row by row. Indexes past its end and entries with an empty day
                // are skipped, so a short list just leaves blank cells.
                val numDay = 7 * i + j
                if (dataCalendarModel.size > numDay && !TextUtils.isEmpty(dataCalendarModel[numDay].day)) {
                    xCell = rectCalender.left + cell.width * j
                    yCell = rectCalender.top + cell.height * i
                    // The selected check runs before the header check, so a selected entry in row
                    // 0 is drawn with the background and paintBeenOut.
                    if (dataCalendarModel[numDay].isSelected) {
                        drawBackgroundDay(
                            context,
                            canvas,
                            xCell,
                            yCell,
                            cell,
                            cl_1
                        )
                        val textLocation =
                            getLocationTextDay(rectCalender, xCell, yCell, cell, dataCalendarModel[numDay], paintBeenOut)
                        // The day number is nudged left by a fixed number of pixels that depends
                        // on its text: 3 for "11", 2 for the listed values, and 1 for all others.
                        var paddingDay = 1
                        when (dataCalendarModel[numDay].day) {
                            "1" -> {
                                paddingDay = 2
                            }
                            "10", "12", "13", "14", "15", "16", "17", "18", "19", "21" -> {
                                paddingDay = 2
                            }
                            "11" -> {
                                paddingDay = 3
                            }
                            "31" -> {
                                paddingDay = 2
                            }
                        }
                        canvas.drawText(
                            dataCalendarModel[numDay].day,
                            textLocation.x - paddingDay,
                            textLocation.y,
                            paintBeenOut
                        )
                    } else if (i == 0) {
                        val textLocation =
                            getLocationTextDay(rectCalender, xCell, yCell, cell, dataCalendarModel[numDay], paintDaySelected)
                        // Single-character entries sit 1 px further left than longer ones.
                        if (dataCalendarModel[numDay].day.length == 1) {
                            canvas.drawText(
                                dataCalendarModel[numDay].day, textLocation.x - 1,
                                textLocation.y,
                                paintDaySelected
                            )
                        } else {
                            canvas.drawText(
                                dataCalendarModel[numDay].day, textLocation.x,
                                textLocation.y,
                                paintDaySelected
                            )
                        }
                    } else {
                        val textLocation =
                            getLocationTextDay(rectCalender, xCell, yCell, cell, dataCalendarModel[numDay], paint)
                        // Past days are drawn half transparent
                        try {
                            if (dataCalendarModel[numDay].day.isNotEmpty()) {
                                // A day that is not a number makes toInt throw. The catch then
                                // leaves alpha unchanged from the cell drawn before it.
                                if (dataCalendarModel[numDay].day.toInt() < DataConfig.currentDay) {
                                    // The alpha stays on the shared paint, so every cell sets it
                                    // again before drawing.
                                    paint.alpha = 128
                                } else {
                                    paint.alpha = 255
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (dataCalendarModel[numDay].day.length == 1) {
                            canvas.drawText(
                                dataCalendarModel[numDay].day, textLocation.x - 1,
                                textLocation.y,
                                paint
                            )
                        } else {
                            canvas.drawText(
                                dataCalendarModel[numDay].day, textLocation.x,
                                textLocation.y,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }



}
