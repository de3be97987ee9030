package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.extension.calculateMaxTextSize
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.Cell
import com.mx.lanlelin.widget.photowidget.model.ItemCalendar
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.Location
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

import kotlin.math.min

class CalendarMaker {

    fun drawBitmapCalendarWidgetMedium6(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean = false
    ) {
        val width = bmBackground.width
        val height = bmBackground.height
        val fontBody: Int
        val fontSubTitle: Int
        val fontHeader: Int
        var fontHeader2 = R.font.roboto_bold
        var fontBody2 = R.font.roboto_regular
        when (itemWidget.calendar!!.style) {
            1 -> {
                fontHeader = R.font.roboto_bold
                fontSubTitle = R.font.roboto_bold
                fontBody = R.font.arbutus_slab_regular
            }
            2 -> {
                fontHeader = R.font.sansita_swashed_bold
                fontSubTitle = R.font.sansita_swashed_medium
                fontBody = R.font.arbutus_slab_regular
            }
            3 -> {
                fontHeader = R.font.s_t_i_x_two_text_bold
                fontSubTitle = R.font.s_t_i_x_two_text_medium
                fontBody = R.font.s_t_i_x_two_text_regular
            }
            4 -> {
                fontHeader = R.font.roboto_serif_bold
                fontSubTitle = R.font.roboto_serif_medium
                fontBody = R.font.roboto_serif_regular
            }
            5 -> {
                fontHeader = R.font.shrikhand_regular
                fontSubTitle = R.font.shrikhand_regular
                fontBody = R.font.arbutus_slab_regular
            }
            6 -> {
                fontHeader = R.font.butcherman
                fontSubTitle = R.font.butcherman
                fontBody = R.font.butcherman
            }
            7 -> {
                fontHeader = R.font.concert_one_regular
                fontSubTitle = R.font.concert_one_regular
                fontBody = R.font.concert_one_regular
            }
            8 -> {
                fontHeader = R.font.covered_by_your_grace_regular
                fontSubTitle = R.font.covered_by_your_grace_regular
                fontBody = R.font.covered_by_your_grace_regular
            }
            else -> {
                fontHeader = R.font.roboto_bold
                fontSubTitle = R.font.roboto_bold
                fontBody = R.font.roboto_bold
            }
        }
        // Every style except 1 resets the fallback fonts to the same values they were initialised
        // with, so these fonts never vary by style.
        if (itemWidget.calendar!!.style != 1) {
            fontHeader2 = R.font.roboto_bold
            fontBody2 = R.font.roboto_regular
        }
        // cl_3 is the accent colour when set; an empty cl_3 falls back to cl_1.
        val mainColor = if (itemWidget.calendar!!.cl_3.isEmpty()) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        val dataCalendar: MutableList<ItemCalendar> = ArrayList(
            DataConfig.getDataCalendarModel(
                isFullData = true,
                isHasSunday = true,
                windowsFomat = FirstDayOfTheWeekType.sunday,
                currentLocation = 2
            )
        )
        // With no calendar data nothing is drawn, not even the date text on the left.
        if (dataCalendar.isEmpty()) {
            return
        }
        val pDayNormal = Paint()
        pDayNormal.isAntiAlias = true
        pDayNormal.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        val pDaySelected = Paint()
        pDaySelected.isAntiAlias = true
        pDaySelected.color = parseColorStrNotNull(itemWidget.calendar!!.cl_2)
        val pSunday = Paint()
        pSunday.isAntiAlias = true
        val label = Paint()
        label.isAntiAlias = true
        label.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        val header = Paint()
        header.isAntiAlias = true
        header.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        header.typeface = ResourcesCompat.getFont(context, fontHeader)
        // Header text size is fitted so that a sample month-and-year string fills width / 6.19
        // pixels; the real date string is measured afterwards for centring.
        calculateMaxTextSize(header, "Oct 2028", (width.toFloat() / 6.19f).toInt())
        header.alpha = 128
        val rectHeader = Rect()
        val txt_date = DataConfig.getDateStyle6(isHasDayName = false, isUppercase = true)
        header.getTextBounds(txt_date, 0, txt_date.length, rectHeader)
        canvas.drawText(
            txt_date,
            (width.toFloat() / 2.38f - rectHeader.width()) / 2.0f,
            height.toFloat() / 1.34f,
            header
        )
        val ft: Typeface? = ResourcesCompat.getFont(context, fontBody2)
        pDayNormal.typeface = ft
        // The day-number size is fitted from a single digit into width / 57.7 pixels; selected
        // days reuse the same size and the first-row paint is 2 units larger.
        calculateMaxTextSize(pDayNormal, "5", (width.toFloat() / 57.7f).toInt())
        pDaySelected.textSize = pDayNormal.textSize
        pDaySelected.typeface = ft
        // pSunday gets its size and typeface here, but its colour is set per cell inside the grid
        // loop.
        pSunday.textSize = pDayNormal.textSize + 2
        pSunday.typeface = ResourcesCompat.getFont(context, fontHeader2)
        label.typeface = ResourcesCompat.getFont(context, fontBody)
        calculateMaxTextSize(label, "12", (width.toFloat() / 8.14f).toInt())
        val rectDate = Rect()
        val txt_dayOfCurrentMonth = DataConfig.getCurrentDayStr(true)
        label.getTextBounds(txt_dayOfCurrentMonth, 0, txt_dayOfCurrentMonth.length, rectDate)
        label.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        canvas.drawText(
            txt_dayOfCurrentMonth,
            (width.toFloat() / 2.38f - rectDate.width()) / 2.0f,
            height.toFloat() / 1.73f,
            label
        )
        // The label paint is reused: its typeface, size and colour are reset before drawing the
        // weekday name.
        label.typeface = ResourcesCompat.getFont(context, fontSubTitle)
        calculateMaxTextSize(label, "Thursday", (width.toFloat() / 4.6f).toInt())
        val rectL = Rect()
        val txt_label = DataConfig.getDayOfWeek(isHasCalendarName = false)
        label.getTextBounds(txt_label, 0, txt_label.length, rectL)
        label.color = parseColorStrNotNull(itemWidget.calendar!!.cl_3)
        canvas.drawText(
            txt_label,
            (width.toFloat() / 2.38f - rectL.width()) / 2.0f,
            height.toFloat() / 3.98f,
            label
        )
        // The month grid sits in the right part of the bitmap, from about 46% of the width to a
        // small right margin, and from 1/11 of the height to a small bottom margin; the text
        // column on the left is centred in the first width / 2.38 pixels.
        val rectCalender = Rect((width.toFloat() / 2.16f).toInt(), (height.toFloat() / 11.0f).toInt(), (width.toFloat() - width.toFloat() / 41.18f).toInt(), (height.toFloat() - height.toFloat() / 65.8f).toInt())
        // Integer division splits the grid into 7 columns and 7 rows, so a remainder of up to 6
        // pixels stays unused; with a 700-pixel-wide grid each cell is 100 pixels.
        val wDay = rectCalender.width() / 7
        val hDay = rectCalender.height() / 7
        val sizeDay = Cell(wDay, hDay)
        val listOption: MutableList<ItemCalendar> = arrayListOf()
        for (i in 0..6) {
            for (j in 0..6) {
                // Cells are read row by row, so position 0..48 maps to row i and column j; data
                // shorter than 49 entries leaves the trailing cells blank.
                val position = (i * 7) + j
                if (dataCalendar.size > position) {
                    if (!TextUtils.isEmpty(dataCalendar[position].day)) {
                        val x = rectCalender.left + (sizeDay.width * j)
                        val y = rectCalender.top + (sizeDay.height * i)
                        if (dataCalendar[position].isSelected) {
                            drawBackgroundDay(context, canvas, x, y, sizeDay, mainColor, true)
                            val loc = getLocationTextDay(rectCalender, x, y, sizeDay, dataCalendar[position], pDaySelected)
                            // Horizontal offset of the selected day text in style 1
                            val spanText = run {
                                if (itemWidget.calendar!!.style == 1) {
                                    when (dataCalendar[position].day) {
                                        "11" -> 3
                                        "31", "21", "19", "18", "17", "16", "15", "14", "13", "12", "10", "1" -> 2
                                        else -> 1
                                    }
                                } else {
                                    0
                                }
                            }
                            canvas.drawText(dataCalendar[position].day, loc.x - spanText, loc.y, pDaySelected)
                        } else if (i == 0) {
                            val loc = getLocationTextDay(rectCalender, x, y, sizeDay, dataCalendar[position], pSunday)
                            val colorText =
                                if (j == 0) parseColorStrNotNull(mainColor) else parseColorStrNotNull(
                                    itemWidget.calendar!!.cl_1
                                )
                            pSunday.color = colorText
                            // Single-digit text is shifted one pixel left, as it is in the normal
                            // rows.
                            if (dataCalendar[position].day.length == 1) {
                                canvas.drawText(dataCalendar[position].day, loc.x - 1, loc.y, pSunday)
                            } else {
                                canvas.drawText(dataCalendar[position].day, loc.x, loc.y, pSunday)
                            }
                        } else {
                            val loc = getLocationTextDay(rectCalender, x, y, sizeDay, dataCalendar[position], pDayNormal)
                            pDayNormal.color = if (j == 0) parseColorStrNotNull(mainColor) else parseColorStrNotNull(itemWidget.calendar!!.cl_1)
                            // A non-numeric day string makes parseInt throw; the exception is
                            // caught and only printed, and the paint keeps the alpha left by the
                            // previous cell.
                            try {
                                if (dataCalendar[position].day.isNotEmpty()) {
                                    // Days before today are drawn at half opacity, today and later
                                    // days at full opacity.
                                    if (Integer.parseInt(dataCalendar[position].day) < DataConfig.getCurrentDay()) {
                                        pDayNormal.alpha = 128
                                    } else {
                                        pDayNormal.alpha = 255
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (dataCalendar[position].day.length == 1) {
                                canvas.drawText(dataCalendar[position].day, loc.x - 1, loc.y, pDayNormal)
                            } else {
                                canvas.drawText(dataCalendar[position].day, loc.x, loc.y, pDayNormal)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun drawBackgroundDay(
        context: Context,
        canvas: Canvas,
        xCell: Int,
        yCell: Int,
        sizeDay: Cell,
        backgroundColor: String,
        isMedium: Boolean = false,
        isOval: Boolean = true
    ) {
        // An empty colour string skips drawing the background entirely.
        if (TextUtils.isEmpty(backgroundColor)) {
            return
        }
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither
        paint.color = parseColorStrNotNull(backgroundColor)
        // The background is a square whose side is the shorter cell edge, centred along the longer
        // edge; for a 100x80 cell it is 80x80, starting 10 pixels in from the left.
        val size = min(sizeDay.width, sizeDay.height).toFloat()
        // The corner radius is used only when a rounded rectangle is drawn instead of an oval.
        val radius = size / 6f
        val x = if (sizeDay.width > sizeDay.height) {
            xCell + ((sizeDay.width - sizeDay.height) / 2.0f)
        } else {
            xCell.toFloat()
        }
        val y = if (sizeDay.height > sizeDay.width) {
            yCell + ((sizeDay.height - sizeDay.width) / 2.0f)
        } else {
            yCell.toFloat()
        }
        // Inset from each edge: 1 pixel for medium widgets, 2 otherwise.
        val pading = if (isMedium) 1 else 2
        val recf = RectF(x + pading, y + pading, x + size - pading, y + size - pading)
        if (!isOval) {
            canvas.drawRoundRect(recf, radius, radius, paint)
        } else {
            canvas.drawOval(recf, paint)
        }
    }

    private fun getLocationTextDay(rectCalender: Rect, xCell: Int, yCell: Int, sizeDay: Cell, itemCalendar: ItemCalendar, paint: Paint): Location {
        val rectD = Rect()
        paint.getTextBounds(itemCalendar.day, 0, itemCalendar.day.length, rectD)
        // Text is centred in the cell by its measured bounds; adding half the text height to the
        // cell middle gives the baseline, since text is drawn upward from y.
        val xText = xCell + (sizeDay.width - rectD.width()) / 2f
        val yText = yCell + (sizeDay.height + rectD.height()) / 2f
        return Location(xText, yText)
    }
}
