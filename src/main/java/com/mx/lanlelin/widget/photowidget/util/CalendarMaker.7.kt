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
    fun drawBitmapCalendarWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val widthBm = bmBackground.width
        val heightBm = bmBackground.height

        val config = itemWidget.calendar!!

        // font family
        val fontIdBoldTitle = when (config.style) {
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
        val fontIdTitle = when (config.style) {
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
        val fontIdRegular = when (config.style) {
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
        val fontIdBold =
            if (config.style == 1) R.font.roboto_bold else R.font.roboto_bold
        val fontIdNormal =
            if (config.style == 1) R.font.roboto_regular else R.font.roboto_regular


        // colors
        val color1 = config.cl_1
        val color2 = config.cl_2
        // An empty cl_3 falls back to color1, so the selected-day background still has a parseable
        // color.
        val color3 = if (config.cl_3.isEmpty()) color1 else config.cl_3


        // Index i maps to row i / 7 and column i % 7 in the loop below, so the first 7 entries
        // fill the top row. With Sunday as first day, a list shorter than 49 just leaves the later
        // cells empty.
        val listDay = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday)
        // Nothing is drawn when there are no days. Note that the month and weekday titles are
        // skipped too.
        if (listDay.isEmpty())
            return


        val paint1 = Paint().apply {
            isAntiAlias = true
            color = color1.parseColorStrNotNull()
        }
        val paint2 = Paint().apply {
            isAntiAlias = true
            color = color2.parseColorStrNotNull()
        }

        val paint3 = Paint().apply {
            isAntiAlias = true
            color = color3.parseColorStrNotNull()
        }
        /**Draw header*/

        val paint = Paint().apply {
            isAntiAlias = true
            color = color1.parseColorStrNotNull()

        }

        // month title
        paint.apply {
            typeface = ResourcesCompat.getFont(context, fontIdBoldTitle)

            val month = DataConfig.getMonthName(true)
            // The size is fitted to "OCTOBER", not to the real month name, so every month gets the
            // same text size. The width budget is about 22% of the bitmap, for example 1000 / 4.46
            // gives 224 pixels.
            paint.calculateMaxTextSize("OCTOBER", (widthBm / 4.46f).toInt())
            val rc = Rect()
            paint.getTextBounds(month, 0, month.length, rc)

            // The month is right-aligned, ending widthBm / 17 from the right edge. For example,
            // with a width of 1000, the text ends at about 941.
            val xTitle = widthBm - (rc.width() + widthBm / 17f)
            canvas.drawText(month, xTitle, heightBm / 7.15f, paint)
        }


        //text week, day -> SUN,MON.,..-1,2,3
        val fontNormal = ResourcesCompat.getFont(context, fontIdNormal)
        paint1.apply {
            typeface = fontNormal
            calculateMaxTextSize("5", (widthBm / 57.7f).toInt())
        }
        paint2.apply {
            textSize = paint1.textSize
            typeface = fontNormal
        }
        paint3.apply {
            // The row-0 text is 2 units larger than the day numbers.
            textSize = paint1.textSize + 2
            typeface = ResourcesCompat.getFont(context, fontIdBold)
        }
        val paint4 = Paint().apply {
            isAntiAlias = true
            typeface = ResourcesCompat.getFont(context, fontIdTitle)
            calculateMaxTextSize("THU", (widthBm / 3.4f).toInt())
        }

        val y = (heightBm / 1.74f)

        val rc = Rect()
        val title = DataConfig.getDayOfWeek(true).uppercase()
        paint4.getTextBounds(title, 0, title.length, rc)

        // The weekday title is centered in the left area that is widthBm / 2.24 wide, which lies
        // left of the grid that starts at widthBm / 2.16.
        val x = ((widthBm / 2.24f) - rc.width()) / 2

        paint4.color = color1.parseColorStrNotNull()

        canvas.drawText(title, x, y, paint4)


        val rectCalender = Rect(
            (widthBm / 2.16f).toInt(),
            (heightBm / 5.67f).toInt(),
            (widthBm - widthBm / 41.18f).toInt(),
            (heightBm - heightBm / 135f).toInt()
        )
        // Integer division drops the remainder. With a rectangle 700 wide, each cell is 100; with
        // 705 wide, the last 5 pixels on the right are never drawn into.
        val cellCalendar = Cell(rectCalender.width() / 7, rectCalender.height() / 7)

        val listBackground: ArrayList<ItemCalendar> = ArrayList()

        // Seven rows of seven cells. The rectangle height is split by 7, so row 0 takes one cell
        // height and the day numbers use the remaining six rows.
        for (iRow in 0..6) {
            for (iCell in 0 until 7) {
                val item = iRow * 7 + iCell

                // Entries past the end of the list and entries with an empty day are padding, so
                // their cells stay blank.
                if (listDay.size <= item || TextUtils.isEmpty(listDay[item].day))
                    continue

                val xCurrent = (rectCalender.left + (cellCalendar.width * iCell))
                val yCurrent = rectCalender.top + (cellCalendar.height * iRow)

                // The selected day gets a color3 background with its number drawn in paint2 on
                // top. Both the highlight and the text must be drawn in this order, or the number
                // would be covered.
                if (listDay[item].isSelected) {
                    drawBackgroundDay(context, canvas, xCurrent, yCurrent, cellCalendar, color3, true)
                    val location = getLocationTextDay(
                        rectCalender, xCurrent, yCurrent, cellCalendar, listDay[item], paint2
                    )
                    // style 1 shifts the selected number left depending on its digits
                    val offsetX = if (config.style == 1) {
                        when (listDay[item].day) {
                            "11" -> 3
                            "1", "10", "12", "13", "14", "15", "16", "17", "18", "19", "21", "31" -> 2
                            else -> 1
                        }
                    } else {
                        0
                    }
                    canvas.drawText(
                        listDay[item].day,
                        (location.x - offsetX).toFloat(),
                        location.y.toFloat(),
                        paint2
                    )
                } else if (iRow == 0) {
                    val location = getLocationTextDay(
                        rectCalender, xCurrent, yCurrent, cellCalendar, listDay[item], paint3
                    )
                    // A single character is nudged 1 pixel left, the same adjustment the date rows
                    // use below.
                    if (listDay[item].day.length == 1) {
                        canvas.drawText(listDay[item].day, (location.x - 1).toFloat(), location.y.toFloat(), paint3)
                    } else {
                        canvas.drawText(listDay[item].day, location.x.toFloat(), location.y.toFloat(), paint3)
                    }
                } else {
                    val location = getLocationTextDay(
                        rectCalender, xCurrent, yCurrent, cellCalendar, listDay[item], paint1
                    )
                    val day = listDay[item].day
                    // days before today are drawn half transparent
                    try {
                        if (day.isNotEmpty()) {
                            // A day that does not parse as a number is caught below, and paint1
                            // keeps the alpha left by the previous cell.
                            if (day.toInt() < DataConfig.getCurrentDay()) {
                                paint1.alpha = 128
                            } else {
                                paint1.alpha = 255
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (listDay[item].day.length == 1) {
                        canvas.drawText(listDay[item].day, (location.x - 1).toFloat(), location.y.toFloat(), paint1)
                    } else {
                        canvas.drawText(listDay[item].day, location.x.toFloat(), location.y.toFloat(), paint1)
                    }
                }
            }
        }
    }
}
