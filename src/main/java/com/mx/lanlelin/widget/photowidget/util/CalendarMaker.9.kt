package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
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

    // Draws the month name and a 7x7 grid of days for the medium 4 calendar widget.
    fun drawBitmapCalendarWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val wBg = bmBackground.width
        val hBg = bmBackground.height
        // An unknown style value falls back to Roboto. calendar must be non-null here, or this
        // line throws.
        val fontBold = when (itemWidget.calendar!!.style) {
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

        val fontMedium = when (itemWidget.calendar!!.style) {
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

        val fontRegular = when (itemWidget.calendar!!.style) {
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

        val fontMonday = when (itemWidget.calendar!!.style) {
            1 -> R.font.sen_bold
            else -> R.font.sen_bold
        }

        val fontMonth = when (itemWidget.calendar!!.style) {
            1 -> R.font.roboto_regular
            else -> R.font.roboto_regular
        }

        // An empty cl_3 falls back to cl_1. This color is used both for the weekday labels and for
        // the selected-day background.
        val strColor = if (itemWidget.calendar!!.cl_3.isEmpty()) {
            itemWidget.calendar!!.cl_1
        } else {
            itemWidget.calendar!!.cl_3
        }

        // The grid is always built with Sunday as the first day. An empty result returns before
        // anything is drawn, including the month name.
        val data = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday, 1)
        if (data.isEmpty()) return

        val paintText = Paint().apply {
            isAntiAlias = true
            color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        }

        val paintTextOtherMonth = Paint().apply {
            isAntiAlias = true
            color = itemWidget.calendar!!.cl_2.parseColorStrNotNull()
        }

        val paintTextDayOfTheWeek = Paint().apply {
            isAntiAlias = true
            color = strColor.parseColorStrNotNull()
        }

        val paintMonth = Paint().apply {
            isAntiAlias = true
            color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
            typeface = ResourcesCompat.getFont(context, fontBold)
        }
        // The month font is sized so that "OCTOBER" fits wBg / 5.69. For example, wBg = 569 gives
        // a 100-pixel target. Shorter month names then come out narrower at the same size.
        paintMonth.calculateMaxTextSize("OCTOBER", (wBg / 5.69F).toInt())

        // Margins scale with the background. For example, wBg = 778 gives left = 100 and right =
        // 678. The bottom inset is only hBg / 164.
        val left = wBg / 7.78F
        val top = hBg / 5.67F
        val right = wBg - left
        val bottom = hBg - hBg / 164.0F

        val monthName = DataConfig.getMonthName(true)
        var bounds = Rect()
        paintMonth.getTextBounds(monthName, 0, monthName.length, bounds)
        // This centers the month name horizontally using its measured bounds. y is fixed at hBg /
        // 7.15, above the grid top at hBg / 5.67.
        val x = (wBg - bounds.width()) / 2F
        val y = hBg / 7.15F

        canvas.drawText(monthName, x, y, paintMonth)

        val typefaceMonth: Typeface? = ResourcesCompat.getFont(context, fontMonth)
        paintText.typeface = typefaceMonth
        paintText.calculateMaxTextSize("5", (wBg / 57.7F).toInt())
        // Selected days use paintTextOtherMonth. It copies the day-number size and typeface so
        // that selected and normal days match.
        paintTextOtherMonth.textSize = paintText.textSize
        paintTextOtherMonth.typeface = typefaceMonth
        paintTextDayOfTheWeek.textSize = paintText.textSize + 2
        paintTextDayOfTheWeek.typeface = ResourcesCompat.getFont(context, fontMonday)

        val rectCalender = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        // Integer division drops the remainder. For example, a 578-pixel-wide rect gives 82-pixel
        // cells, leaving 4 pixels unused on the right.
        val xWithCell = rectCalender.width() / 7
        val yWithCell = rectCalender.height() / 7

        val cell = Cell(xWithCell, yWithCell)
        val arrDay = arrayListOf<Int>()
        for (i in 0..6) {
            for (j in 0..6) {
                val pos = i * 7 + j
                // The size guard leaves trailing cells blank when data has fewer than 49 entries.
                // Entries with an empty day are skipped, so those cells get no text or background.
                if (data.size > pos && TextUtils.isEmpty(data[pos].day).not()) {
                    val x = rectCalender.left + cell.width * j
                    val y = rectCalender.top + cell.height * i

                    if (data[pos].isSelected) {
                        // The background is drawn before the text so that the day number stays
                        // visible on top of it.
                        drawBackgroundDay(
                            context, canvas, x, y, cell, strColor, true
                        )

                        val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintTextOtherMonth)

                        // This offset only applies to style 1. It shifts the selected day's text
                        // left by 1 to 3 pixels, depending on which digits it has.
                        var bias = 0
                        if (itemWidget.calendar!!.style == 1) {
                            when(data[pos].day) {
                                "1",
                                "10",
                                "12", "13", "14", "15", "16", "17", "18", "19",
                                "21",
                                "31" -> {
                                    bias = 2
                                }
                                "11" -> {
                                    bias = 3
                                }
                                else -> {
                                    bias = 1
                                }
                            }
                        }

                        canvas.drawText(
                            data[pos].day,
                            location.x - bias, location.y, paintTextOtherMonth
                        )
                    } else {
                        // Row 0 holds the weekday labels. It uses its own paint, which is 2 pixels
                        // larger than the day numbers.
                        if (i == 0) {
                            val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintTextDayOfTheWeek)

                            // Single-digit labels are shifted 1 pixel left.
                            if (data[pos].day.length == 1) {
                                canvas.drawText(
                                    data[pos].day,
                                    location.x - 1, location.y, paintTextDayOfTheWeek
                                )
                            } else {
                                canvas.drawText(
                                    data[pos].day,
                                    location.x, location.y, paintTextDayOfTheWeek
                                )
                            }
                        } else {
                            val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintText)
                            val day = data[pos].day
                            // toInt throws on a non-numeric day, and the catch keeps drawing
                            // going. In that case alpha is not reset, so the cell keeps whatever
                            // alpha the previous cell left on the shared paint.
                            try {
                                if (day.isNotEmpty()) {
                                    // Days before the current day are drawn at half opacity (128
                                    // of 255). The current day and later days are fully opaque.
                                    if (day.toInt() < DataConfig.currentDay) {
                                        paintText.alpha = 128
                                    } else {
                                        paintText.alpha = 255
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (data[pos].day.length == 1) {
                                canvas.drawText(
                                    data[pos].day,
                                    location.x - 1, location.y, paintText
                                )
                            } else {
                                canvas.drawText(
                                    data[pos].day,
                                    location.x, location.y, paintText
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
