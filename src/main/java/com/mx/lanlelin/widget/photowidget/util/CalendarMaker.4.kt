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

object CalendarMaker {

    // Draws the small calendar widget layout: month title, day grid and the highlighted day.
    fun drawBitmapCalendarWidgetSmall5(context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, sizeType: WidgetSizeType, isSmallTplPrv: Boolean) {
        val widhSrc = bmBackground.width
        val heightSrc = bmBackground.height

        // Any style outside 1–8 falls back to Roboto; calendar must be non-null or this throws.
        val fontId = when (itemWidget.calendar!!.style) {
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

        val fontMediumId = when (itemWidget.calendar!!.style) {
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

        val fontRegularId = when (itemWidget.calendar!!.style) {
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

        val fontSenBoldId = when (itemWidget.calendar!!.style) {
            1 -> R.font.sen_bold
            else -> R.font.sen_bold
        }

        val fontSenRegularId = when (itemWidget.calendar!!.style) {
            1 -> R.font.roboto_regular
            else -> R.font.roboto_regular
        }

        // An empty cl_3 falls back to cl_1, so the selected-day background and the header row
        // still get a colour.
        val cl_next_day: String = if (itemWidget.calendar!!.cl_3.isEmpty()) {
            itemWidget.calendar!!.cl_1
        } else {
            itemWidget.calendar!!.cl_3
        }
        // The grid is always laid out with Sunday as the first column, whatever the user's
        // setting; an empty list draws only nothing beyond this point, not even the title.
        val listDay = DataConfig.getDataCalendarModel(true, false, FirstDayOfTheWeekType.sunday)
        if (listDay.isEmpty()) return

        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val bgSelectPaint = Paint()
        bgSelectPaint.isAntiAlias = true
        bgSelectPaint.color = itemWidget.calendar!!.cl_2.parseColorStrNotNull()

        val nextDayPaint = Paint()
        nextDayPaint.isAntiAlias = true
        nextDayPaint.color = cl_next_day.parseColorStrNotNull()

        val titlePaint = Paint()
        titlePaint.isAntiAlias = true
        titlePaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        titlePaint.typeface = ResourcesCompat.getFont(context, fontId)

        // Sizing against "OCTOBER" gives every month the same title size, capped at about a third
        // of the width, e.g. 326 px for a 1000 px bitmap.
        calculateMaxTextSize(titlePaint, "OCTOBER", (widhSrc / 3.07f).toInt())
        val monthNameDay = DataConfig.getMonthName(true)

        val cellRect = Rect(0, 0, 0, 0)
        titlePaint.getTextBounds(monthNameDay, 0, monthNameDay.length, cellRect)
        // Centred horizontally from the measured bounds of the actual month name, not from
        // "OCTOBER".
        val xTitle = (widhSrc - cellRect.width()) / 2f
        val yTitle = heightSrc / 7.45f

        canvas.drawText(monthNameDay, xTitle, yTitle, titlePaint)

        val tfDayOfTheWeek = ResourcesCompat.getFont(context, fontSenBoldId)
        val tfDay = ResourcesCompat.getFont(context, fontSenRegularId)

        linePaint.typeface = tfDay
        // The day text size is fitted so one "5" spans about 1/31.8 of the width, e.g. about 31 px
        // on a 1000 px bitmap.
        calculateMaxTextSize(linePaint, "5", (widhSrc / 31.8f).toInt())

        bgSelectPaint.textSize = linePaint.textSize
        bgSelectPaint.typeface = tfDay
        // Outside the small template preview, the header text is 5 px smaller than the day
        // numbers.
        nextDayPaint.textSize = if (isSmallTplPrv) linePaint.textSize else linePaint.textSize - 5
        nextDayPaint.typeface = tfDayOfTheWeek

        val paddingHor = widhSrc / 17.5f
        // The grid starts below the title band (height/6.03) with side padding of width/17.5, e.g.
        // about 57 px on a 1000 px bitmap.
        val mCalendarRect: Rect = Rect(paddingHor.toInt(), (heightSrc / 6.03f).toInt(), (widhSrc - paddingHor).toInt(), (heightSrc - heightSrc / 175f).toInt())
        // Integer division splits the rectangle into 7x7 cells, and any remainder pixels stay
        // unused on the right and bottom.
        val cellSize = Cell(mCalendarRect.width() / 7, mCalendarRect.height() / 7)

        val boundsDayOfTheWeek = ArrayList<Rect>()
        for (y in 0 until 7) {
            for (x in 0 until 7) {
                val index = y * 7 + x
                // Only the first 49 entries fit the 7x7 grid; a shorter list or a blank day leaves
                // that cell undrawn, and a blank day marks padding before the 1st or after the
                // month's end.
                if (listDay.size > index && !TextUtils.isEmpty(listDay[index].day)) {
                    val xCell = mCalendarRect.left + cellSize.width * x
                    val yCell = mCalendarRect.top + cellSize.height * y
                    if (listDay[index].isSelected) {
                        // The background is drawn before the text so the number stays on top of
                        // it.
                        drawBackgroundDay(context, canvas, xCell, yCell, cellSize, cl_next_day)
                        val locationTextDay = getLocationTextDay(mCalendarRect, xCell, yCell, cellSize, listDay[index], bgSelectPaint)
                        // Shift the selected day's text left by a per-digit offset to center it visually
                        val marginLeftTextCell: Int = when (listDay[index].day) {
                            "1",
                            "10",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "21",
                            "31" -> 2

                            "11" -> 3
                            else -> 1
                        }
                        canvas.drawText(listDay[index].day, locationTextDay.x - marginLeftTextCell, locationTextDay.y, bgSelectPaint)
                    } else if (y == 0) {
                        val locationTextDay = getLocationTextDay(mCalendarRect, xCell, yCell, cellSize, listDay[index], nextDayPaint)
                        if (listDay[index].day.length == 1) {
                            // Single-digit labels are nudged 1 px left so they line up with
                            // two-digit ones.
                            canvas.drawText(listDay[index].day, locationTextDay.x - 1, locationTextDay.y, nextDayPaint)
                        } else {
                            canvas.drawText(listDay[index].day, locationTextDay.x, locationTextDay.y, nextDayPaint)
                        }
                    } else {
                        val locationTextDay = getLocationTextDay(mCalendarRect, xCell, yCell, cellSize, listDay[index], linePaint)
                        try {
                            if (listDay[index].day.isNotEmpty()) {
                                // Days before today are drawn at half alpha (128); later days are
                                // reset to 255, because linePaint is shared across cells and would
                                // otherwise keep the last alpha set.
                                if (Integer.parseInt(listDay[index].day) < DataConfig.getCurrentDay()) {
                                    linePaint.alpha = 128
                                } else {
                                    linePaint.alpha = 255
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (listDay[index].day.length == 1) {
                            canvas.drawText(listDay[index].day, locationTextDay.x - 1, locationTextDay.y, linePaint)
                        } else {
                            canvas.drawText(listDay[index].day, locationTextDay.x, locationTextDay.y, linePaint)
                        }
                    }
                }
            }
        }

    }


}
