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

    fun drawBitmapCalendarWidgetMedium5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val imageWidth = bmBackground.width
        val imageHeight = bmBackground.height
        val calendar = itemWidget.calendar!!
        val resId = when (calendar.style) {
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
        val resId2 = when (calendar.style) {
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
        val resId3 = when (calendar.style) {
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
        val resId4 = if (calendar.style == 1) R.font.sen_bold else R.font.sen_bold
        val resId5 = if (calendar.style == 1) R.font.roboto_regular else R.font.roboto_regular
        // An empty cl_3 falls back to cl_1, so weekday labels and the selected-day background use
        // the main colour.
        val colorWeek = if (calendar.cl_3.isEmpty()) calendar.cl_1 else calendar.cl_3
        val calendarRows = DataConfig.getDataCalendarModel(true, false, FirstDayOfTheWeekType.sunday)
        // No cells means nothing beyond the background is drawn, not even the month title.
        if (calendarRows.isEmpty()) return
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = calendar.cl_1.parseColorStrNotNull()
        val p5 = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_2.parseColorStrNotNull()
        }
        val paintDayOfWeek = Paint().apply {
            isAntiAlias = true
            color = colorWeek.parseColorStrNotNull()
        }
        val paintYear = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_1.parseColorStrNotNull()
            typeface = ResourcesCompat.getFont(context, resId)
        }
        // The title is sized so that "OCTOBER", a long month name, fits in width/5.69 (about 190px
        // on a 1080px bitmap); other month names then render no wider.
        paintYear.calculateMaxTextSize("OCTOBER", (imageWidth / 5.69f).toInt())
        val rectTitleMonth = Rect()
        var monthName = DataConfig.getMonthName(true)
        paintYear.getTextBounds(monthName, 0, monthName.length, rectTitleMonth)
        // Centred horizontally using measured bounds; baseline sits at height/7.15, above the
        // grid, which starts at height/5.67.
        canvas.drawText(monthName, (imageWidth - rectTitleMonth.width()) / 2.0f, imageHeight / 7.15f, paintYear)
        val fontDay: Typeface? = ResourcesCompat.getFont(context, resId5)
        paint.typeface = fontDay
        // Day text fits "5" in width/57.7 (about 18px at 1080); p5 shares this size so selected
        // days match the others.
        paint.calculateMaxTextSize("5", (imageWidth / 57.7f).toInt())
        p5.textSize = paint.textSize
        p5.typeface = fontDay
        // In the full-size widget the weekday labels are 5px smaller than the day numbers; the
        // small template preview keeps them equal.
        paintDayOfWeek.textSize = if (isSmallTplPrv) paint.textSize else paint.textSize - 5
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, resId4)
        val offset = imageWidth / 7.95f
        val offset7 = imageHeight / 5.67f
        // The grid is inset by width/7.95 on left and right, starts at height/5.67 and ends
        // height/82.25 above the bottom edge. E.g. 1080×1080 gives left 135, top 190, right 944,
        // bottom 1066.
        val rectF = Rect(offset.toInt(), offset7.toInt(), (imageWidth - offset).toInt(), (imageHeight - imageHeight / 82.25f).toInt())
        // Cells are the grid divided into 7×7 with integer division, so up to 6px per axis is left
        // unused at the right and bottom.
        val cell = Cell(rectF.width() / 7, rectF.height() / 7)
        val listWeekDay = arrayListOf<String>()
        for (rows in 0 until 7) {
            for (columns in 0 until 7) {
                val indexData = (rows * 7) + columns
                // Index is row*7+column, so cell (row, col) reads entry row*7+col; a list shorter
                // than 49 entries leaves trailing cells blank, and an empty day string marks a
                // padding cell that is skipped.
                if (calendarRows.size > indexData && !TextUtils.isEmpty(calendarRows[indexData].day)) {
                    val xCell = rectF.left + (cell.width * columns)
                    val yCell = rectF.top + (cell.height * rows)
                    if (calendarRows[indexData].isSelected) {
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, colorWeek, true)
                        val itemModel = calendarRows[indexData]
                        val loc1 = getLocationTextDay(rectF, xCell, yCell, cell, itemModel, p5)
                        // Horizontal shift of the selected day number, by style and digits
                        val j = when (calendar.style) {
                            1 -> when (calendarRows[indexData].day) {
                                "11" -> 3
                                "1", "10", "12", "13", "14", "15", "16", "17", "18", "19", "21", "31" -> 2
                                else -> 1
                            }
                            else -> 0
                        }
                        canvas.drawText(calendarRows[indexData].day, loc1.x.toFloat() - j, loc1.y.toFloat(), p5)
                    } else {
                        // Row 0 holds the weekday labels, drawn with the week colour and bold face
                        // instead of the day paint.
                        if (rows == 0) {
                            val item = calendarRows[indexData]
                            val loc2 = getLocationTextDay(rectF, xCell, yCell, cell, item, paintDayOfWeek)
                            if (calendarRows[indexData].day.length == 1) {
                                canvas.drawText(calendarRows[indexData].day, loc2.x.toFloat() - 1, loc2.y.toFloat(), paintDayOfWeek)
                            } else {
                                canvas.drawText(calendarRows[indexData].day, loc2.x.toFloat(), loc2.y.toFloat(), paintDayOfWeek)
                            }
                        } else {
                            val item = calendarRows[indexData]
                            val loc2 = getLocationTextDay(rectF, xCell, yCell, cell, item, paint)
                            try {
                                if (calendarRows[indexData].day.isNotEmpty()) {
                                    // Days in rows 1–6 earlier than today's day-of-month are drawn
                                    // at half opacity (128 of 255). The paint is shared, so alpha
                                    // carries over to later cells unless reset here; a day that
                                    // fails toInt() keeps the previous cell's alpha.
                                    if (calendarRows[indexData].day.toInt() < DataConfig.getCurrentDay()) {
                                        paint.alpha = 128
                                    } else {
                                        paint.alpha = 255
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (calendarRows[indexData].day.length == 1) {
                                // Single-digit numbers are nudged 1px left to look centred in the
                                // cell.
                                canvas.drawText(calendarRows[indexData].day, loc2.x.toFloat() - 1, loc2.y.toFloat(), paint)
                            } else {
                                canvas.drawText(calendarRows[indexData].day, loc2.x.toFloat(), loc2.y.toFloat(), paint)
                            }
                        }
                    }
                }
            }
        }
    }

}
