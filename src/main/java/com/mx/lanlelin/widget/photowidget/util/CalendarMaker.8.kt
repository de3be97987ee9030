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

import java.util.Locale

class CalendarMaker {

    fun drawBitmapCalendarWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val wCal = bmBackground.width
        val hCal = bmBackground.height
        val calendar = itemWidget.calendar
        // This throws if itemWidget has no calendar. The style number picks the fonts in each when
        // below, and any number not listed falls back to Roboto.
        val style = calendar!!.style
        val fontPath = when (style) {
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
        val fontMedPath = when (style) {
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
        val fontPathNormal = when (style) {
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
        val fontBoldCalenderDay = if (style == 1) R.font.roboto_bold else R.font.roboto_bold
        val fontNormalCalenderDay = if (style == 1) R.font.roboto_regular else R.font.roboto_regular
        // The highlight and header color falls back to cl_1 when cl_3 is empty.
        val color1 = if (calendar.cl_3.isEmpty()) calendar.cl_1 else calendar.cl_3
        // When there is no calendar data, nothing is drawn at all, including the month and the
        // day.
        val dataCal = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday, 2)
        if (dataCal.isEmpty())
            return
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        //draw month
        val paintMonth = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_1.parseColorStrNotNull()
            typeface = ResourcesCompat.getFont(context, fontPath)
        }
        val monthHeightMax = (wCal.toFloat() / 4.46f).toInt()

        // The size is fitted to "OCTOBER", a fixed sample rather than the month actually shown, so
        // every month is drawn at the same text size.
        calculateMaxTextSize(
            paintMonth,
            "OCTOBER",
            monthHeightMax
        )
        val rectMonth = Rect()
        val month = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(month, 0, month.length, rectMonth)
        // The month is right aligned, leaving a margin of wCal / 20. For example, with wCal = 400
        // and text 150 wide, x = 400 - (150 + 20) = 230.
        val xMont = wCal - (rectMonth.width() + wCal.toFloat() / 20f)
        val yMont = hCal.toFloat() / 7.15f
        canvas.drawText(month, xMont, yMont, paintMonth)
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        //draw calender params
        val paintDay = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_1.parseColorStrNotNull()
            typeface = ResourcesCompat.getFont(context, fontNormalCalenderDay)
        }
        val calendarTextHeightMax: Int = (wCal.toFloat() / 57.7f).toInt()
        calculateMaxTextSize(
            paintDay,
            "5",
            calendarTextHeightMax
        )
        // This paint copies paintDay's size and typeface after they have been fitted, so it must
        // be built after calculateMaxTextSize runs on paintDay.
        val paintCurrentDay = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_2.parseColorStrNotNull()
            textSize = paintDay.textSize
            typeface = paintDay.typeface
        }
        val paintCalenderSubHeader = Paint().apply {
            isAntiAlias = true
            color = color1.parseColorStrNotNull()
            // The headers are 2 units larger than the day text, in whatever units textSize uses.
            textSize = paintDay.textSize + 2
            typeface = ResourcesCompat.getFont(context, fontBoldCalenderDay)
        }
        /////////////////////////////////////////////////////////////////////////////////////
        //draw day
        val paintDayDate = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_1.parseColorStrNotNull()
            typeface = ResourcesCompat.getFont(context, fontPathNormal)
        }
        val dayHeightMax: Int = (wCal.toFloat() / 4.43f).toInt()
        calculateMaxTextSize(
            paintDayDate,
            "12",
            dayHeightMax
        )

        val rectDay = Rect()
        val day = DataConfig.getCurrentDayStr(true)
        paintDayDate.getTextBounds(day, 0, day.length, rectDay)
        // The date and the day name are both centered in the left column, which is wCal / 2.24
        // wide. For example, with wCal = 448, a text 100 pixels wide starts at x = (200 - 100) / 2
        // = 50.
        val xDay =
            (wCal.toFloat() / 2.24f - rectDay.width()) / 2
        val yDay = hCal.toFloat() / 1.21f
        paintDayDate.color = calendar.cl_1.parseColorStrNotNull()
        canvas.drawText(day, xDay, yDay, paintDayDate)
        /////////////////////////////////////////////////////////////////////////////////////
        //draw day name (reuses the day paint)
        paintDayDate.typeface = ResourcesCompat.getFont(context, fontMedPath)
        val dayNameHeightMax: Int = (wCal.toFloat() / 3.74f).toInt()
        // The size is recalculated for the new font against "THU", so the day name does not reuse
        // the date number's text size.
        calculateMaxTextSize(
            paintDayDate,
            "THU",
            dayNameHeightMax
        )
        val rectDayName = Rect()

        val dayName = DataConfig.getDayOfWeek(true).uppercase(Locale.ROOT)
        paintDayDate.getTextBounds(dayName, 0, dayName.length, rectDayName)
        val xDayName =
            (wCal.toFloat() / 2.24f - rectDayName.width()) / 2
        val yDayName = hCal.toFloat() / 3f
        paintDayDate.color = calendar.cl_1.parseColorStrNotNull()
        canvas.drawText(dayName, xDayName, yDayName, paintDayDate)

        //////
        val rectCalender =
            Rect(
                (wCal.toFloat() / 2.16f).toInt(), (hCal.toFloat() / 5.67f).toInt(),
                (wCal - wCal.toFloat() / 41.18f).toInt(), (hCal - hCal.toFloat() / 135.0f).toInt()
            )

        // Integer division drops the remainder, so the grid can end a few pixels short of
        // rectCalender's right and bottom edges.
        val wCell = rectCalender.width() / 7
        val hCell = rectCalender.height() / 7
        val cell = Cell(wCell, hCell)
        val params = mutableListOf<ItemCalendar>()
        // The grid is a fixed 7 by 7: row 0 holds the week headers and rows 1 to 6 hold the dates,
        // with each item's index being row * 7 + col. For example, row 2 and column 3 read
        // dataCal[17].
        for (row in 0..6) { //rows
            for (col in 0..6) { //collumns
                val pos = row * 7 + col
                // Cells beyond the end of dataCal and cells with an empty day are skipped, so a
                // short list simply leaves the lower grid blank.
                if (dataCal.size > pos) {
                    if (!TextUtils.isEmpty(dataCal[pos].day)) {
                        val x = rectCalender.left + cell.width * col
                        val y = rectCalender.top + cell.height * row
                        // A selected item is checked before the row 0 test, so a selected header
                        // would get the highlight style rather than the header style.
                        if (dataCal[pos].isSelected) {
                            drawBackgroundDay(
                                context,
                                canvas,
                                x,
                                y,
                                cell,
                                color1,
                                true
                            )
                            val location = getLocationTextDay(
                                rectCalender,
                                x,
                                y,
                                cell,
                                dataCal[pos],
                                paintCurrentDay
                            )

                            // style 1 shifts the highlighted day number left depending on its digits
                            var offsetX = 0
                            if (style == 1) {
                                when (dataCal[pos].day) {
                                    "1", "10", "12", "13", "14", "15", "16", "17", "18", "19", "21", "31" -> {
                                        offsetX = 2
                                    }
                                    "11" -> {
                                        offsetX = 3
                                    }
                                    else -> {
                                        offsetX = 1
                                    }
                                }
                            }

                            canvas.drawText(
                                dataCal[pos].day,
                                (location.x - offsetX).toFloat(),
                                location.y.toFloat(),
                                paintCurrentDay
                            )
                        } else if (row == 0) {
                            val location = getLocationTextDay(
                                rectCalender,
                                x,
                                y,
                                cell,
                                dataCal[pos],
                                paintCalenderSubHeader
                            )
                            // One-character texts are drawn one pixel further left than what
                            // getLocationTextDay returns, both in the header row and in the date
                            // rows.
                            if (dataCal[pos].day.length == 1){
                                canvas.drawText(
                                    dataCal[pos].day,
                                    (location.x-1).toFloat(),
                                    location.y.toFloat(),
                                    paintCalenderSubHeader
                                )
                            }
                            else{
                                canvas.drawText(
                                    dataCal[pos].day,
                                    (location.x).toFloat(),
                                    location.y.toFloat(),
                                    paintCalenderSubHeader
                                )
                            }

                        } else { //days
                            val location = getLocationTextDay(
                                rectCalender,
                                x,
                                y,
                                cell,
                                dataCal[pos],
                                paintDay
                            )
                            val dayText = dataCal[pos].day
                            // paintDay is shared by every day cell, so alpha must be set on each
                            // cell; without the else branch, every cell after the first past day
                            // would stay half transparent.
                            try {
                                if (dayText.isNotEmpty()) {
                                    // past days are drawn half transparent
                                    if (dayText.toInt() < DataConfig.getCurrentDay()) {
                                        paintDay.alpha = 128
                                    } else {
                                        paintDay.alpha = 255
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            if (dataCal[pos].day.length == 1){
                                canvas.drawText(
                                    dataCal[pos].day,
                                    (location.x-1).toFloat(),
                                    location.y.toFloat(),
                                    paintDay
                                )
                            }
                            else{
                                canvas.drawText(
                                    dataCal[pos].day,
                                    (location.x).toFloat(),
                                    location.y.toFloat(),
                                    paintDay
                                )
                            }

                        }
                    }
                }
            }
        }
    }
}
