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
import com.mx.lanlelin.widget.photowidget.model.ItemCalendar
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

class CalendarMaker {

    /**
     * Draws the style-6 small calendar onto canvas, sized from bmBackground. Needs
     * itemWidget.calendar non-null; the !! reads throw otherwise. Returns with only nothing drawn
     * when the day list is empty.
     */
    fun drawBitmapCalendarWidgetSmall6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean,
    ) {
        val sourceW = bmBackground.width
        val sourceH = bmBackground.height

        // Passed to getDataCalendarModel as the weekday label type.
        val typeDayOfTheWeek = 2
        val style = itemWidget.calendar!!.style
        val headerTextFont =
            when (style) {
                1 -> R.font.roboto_bold
                2 -> R.font.sansita_swashed_bold
                3 -> R.font.s_t_i_x_two_text_bold
                4 -> R.font.roboto_serif_bold
                5 -> R.font.shrikhand_regular
                6 -> R.font.butcherman
                7 -> R.font.concert_one_regular
                8 -> R.font.covered_by_your_grace_regular
                else -> R.font.roboto_bold
            }
        val homeBoldFont =
            when (style) {
                1 -> R.font.roboto_bold
                2 -> R.font.sansita_swashed_medium
                3 -> R.font.s_t_i_x_two_text_medium
                4 -> R.font.roboto_serif_medium
                5 -> R.font.shrikhand_regular
                6 -> R.font.butcherman
                7 -> R.font.concert_one_regular
                8 -> R.font.covered_by_your_grace_regular
                else -> R.font.roboto_bold
            }
        val homeTextFont =
            when (style) {
                1 -> R.font.arbutus_slab_regular
                2 -> R.font.arbutus_slab_regular
                3 -> R.font.s_t_i_x_two_text_regular
                4 -> R.font.roboto_serif_regular
                5 -> R.font.arbutus_slab_regular
                6 -> R.font.butcherman
                7 -> R.font.concert_one_regular
                8 -> R.font.covered_by_your_grace_regular
                else -> R.font.roboto_bold
            }
        // Both branches give the same font, so the style does not change the day fonts.
        val dayBoldFont = if (style == 1) R.font.sen_bold else R.font.sen_bold
        val dayTextFont = if (style == 1) R.font.roboto_regular else R.font.roboto_regular

        // cl_3 is used when set, otherwise the header falls back to cl_1.
        val headerTextColor =
            if (itemWidget.calendar!!.cl_3.isEmpty()) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        val selectedTextColor = headerTextColor
        val dayTextColor = itemWidget.calendar!!.cl_1

        // Requests data with Sunday as the first day of the week and weekday label type 2.
        val listDay =
            DataConfig.getDataCalendarModel(
                true,
                true,
                FirstDayOfTheWeekType.sunday,
                typeDayOfTheWeek,
            )

        if (listDay.isEmpty()) return

        val textPaint =
            Paint().apply {
                isAntiAlias = true
                color = dayTextColor.parseColorStrNotNull()
            }
        val greyPaint =
            Paint().apply {
                isAntiAlias = true
                color = itemWidget.calendar!!.cl_2.parseColorStrNotNull()
            }
        val boldTextPaint =
            Paint().apply {
                isAntiAlias = true
            }
        val selectedTextPaint =
            Paint().apply {
                isAntiAlias = true
                color = itemWidget.calendar!!.cl_3.parseColorStrNotNull()
                this.typeface = ResourcesCompat.getFont(context, headerTextFont)
            }
        // The calendar is scaled from the width alone, so text sizes follow the bitmap width
        // whatever its height.
        val calendarFixedH = sourceW.toFloat()

        // ============================= Title ===============================
        calculateMaxTextSize(
            selectedTextPaint,
            "OCTOBER 2028",
            (calendarFixedH / 2.1f).toInt(),
        )

        // rectMonth is filled with the measured bounds of the title text.
        val rectMonth = Rect()
        val monthText = DataConfig.getDateStyle6(true)
        selectedTextPaint.getTextBounds(
            monthText,
            0,
            monthText.length,
            rectMonth,
        )
        // The title baseline sits at one seventh of the height, inset one fourteenth of the width.
        canvas.drawText(
            monthText,
            sourceW.toFloat() / 14f,
            sourceH.toFloat() / 7f,
            selectedTextPaint,
        )

        // ============================= Month ===============================
        val fontBoldThu = ResourcesCompat.getFont(context, dayBoldFont)
        val fontMediumNum = ResourcesCompat.getFont(context, dayTextFont)

        textPaint.typeface = fontMediumNum
        // Day text size comes from fitting "5" into calendarFixedH / 31.8, e.g. 13 px for a 420 px
        // width; the grey paint copies it and the bold header paint is 2 larger.
        calculateMaxTextSize(
            textPaint,
            "5",
            (calendarFixedH / 31.8f).toInt(),
        )
        greyPaint.textSize = textPaint.textSize
        greyPaint.typeface = fontMediumNum
        boldTextPaint.textSize = (textPaint.textSize) + 2
        boldTextPaint.typeface = fontBoldThu

        // Grid area inset about 1/23.33 of the width on each side, 1/5.47 of the height from the
        // top and 1/58.33 from the bottom, leaving room for the title.
        val rectCalender =
            Rect(
                (sourceW / 23.33f).toInt(),
                (sourceH / 5.47f).toInt(),
                (sourceW - (sourceW / 23.33f)).toInt(),
                (sourceH - (sourceH / 58.33f)).toInt(),
            )
        // Integer division, so up to 6 px per axis of the rectangle stays unused on the right and
        // bottom.
        val w = rectCalender.width() / 7
        val h = rectCalender.height() / 7
        val cell = Cell(w, h)

        val itemCalendars = arrayListOf<ItemCalendar>()
        // Row 0 holds the weekday labels and rows 1 to 6 the dates; a 7x7 grid gives index =
        // column + 7 * row, e.g. row 2, column 3 is index 17.
        for (i in 0..6) { // row
            for (j in 0..6) { // column
                val index = j + (7 * i)
                // Indexes past the end of listDay or with an empty day are skipped, so a short
                // list leaves blank cells and never throws.
                if (listDay.size > index && !TextUtils.isEmpty(listDay[index].day)) {
                    val xCell = rectCalender.left + (cell.width * j)
                    val yCell = rectCalender.top + (cell.height * i)

                    when {
                        // A selected entry wins over the header and past-day rules, because this
                        // branch is checked first in the when.
                        listDay[index].isSelected -> {
                            // The selection background uses the header colour, and its number is
                            // drawn with greyPaint.
                            drawBackgroundDay(
                                context,
                                canvas,
                                xCell,
                                yCell,
                                cell,
                                selectedTextColor,
                            )
                            val location =
                                getLocationTextDay(
                                    rectCalender,
                                    xCell,
                                    yCell,
                                    cell,
                                    listDay[index],
                                    greyPaint,
                                )
                            // Nudge the text left so it sits centred on the selection background
                            val offset = when (listDay[index].day) {
                                "1", "10", "12", "13", "14", "15", "16", "17", "18", "19", "21", "31" -> 2
                                "11" -> 3
                                else -> 1
                            }
                            canvas.drawText(
                                listDay[index].day,
                                location.x - offset,
                                location.y,
                                greyPaint,
                            )
                        }
                        i == 0 -> {
                            val location =
                                getLocationTextDay(
                                    rectCalender,
                                    xCell,
                                    yCell,
                                    cell,
                                    listDay[index],
                                    boldTextPaint,
                                )
                            // Column 0 (the first day, Sunday here) takes the header colour; every
                            // other column takes cl_1. The colour is set on every cell because the
                            // paint is shared across the loop.
                            if (j == 0) {
                                boldTextPaint.color = headerTextColor.parseColorStrNotNull()
                            } else {
                                boldTextPaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
                            }
                            // Single-digit text shifts 1 px left so it lines up with two-digit
                            // text.
                            if (listDay[index].day.length ==1) {
                                canvas.drawText(
                                    listDay[index].day,
                                    location.x - 1,
                                    location.y,
                                    boldTextPaint,
                                )
                            } else {
                                canvas.drawText(
                                    listDay[index].day,
                                    location.x,
                                    location.y,
                                    boldTextPaint,
                                )
                            }
                        }
                        else -> {
                            val location =
                                getLocationTextDay(
                                    rectCalender,
                                    xCell,
                                    yCell,
                                    cell,
                                    listDay[index],
                                    textPaint,
                                )

                            // Same column rule as the header row, reassigned each cell since
                            // textPaint is shared.
                            if (j == 0) {
                                textPaint.color = headerTextColor.parseColorStrNotNull()
                            } else {
                                textPaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
                            }

                            val day = listDay[index].day
                            try {
                                if (day.isNotEmpty()) {
                                    // Days before DataConfig.currentDay are drawn at half alpha
                                    // (128). Alpha stays on textPaint, so it is reset to 255 for
                                    // later days; a non-numeric day skips both and keeps the alpha
                                    // of the last cell.
                                    if (day.toInt() < DataConfig.currentDay) {
                                        textPaint.alpha = 128
                                    } else {
                                        textPaint.alpha = 255
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (listDay[index].day.length ==1) {
                                canvas.drawText(
                                    listDay[index].day,
                                    location.x - 1,
                                    location.y,
                                    textPaint,
                                )
                            } else {
                                canvas.drawText(
                                    listDay[index].day,
                                    location.x,
                                    location.y,
                                    textPaint,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
