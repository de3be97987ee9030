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
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.extension.calculateMaxTextSize
import com.mx.lanlelin.widget.photowidget.model.Cell
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.Location
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

import java.util.ArrayList

class CalendarMaker {

    // Paints the month name, the weekday row and the day numbers onto the widget background.
    fun drawBitmapCalendarWidgetSmall4(context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, sizeType: WidgetSizeType, isSmallTplPrv: Boolean) {
        val w = bmBackground.width
        val h = bmBackground.height
        // The `!!` throws if `calendar` is null, so the later `?.` calls never see null. Unknown
        // styles fall back to Roboto Regular.
        val fontMonth = when(itemWidget.calendar!!.style){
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
        val font2W = when(itemWidget.calendar?.style){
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
        val font3Bold = when(itemWidget.calendar?.style){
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
        val font1 = if(itemWidget.calendar?.style == 1) R.font.sen_bold else R.font.sen_bold
        val font2 = if(itemWidget.calendar?.style == 1) R.font.roboto_regular else R.font.roboto_regular

        val calendarDrawColor: String
        // An empty `cl_3` makes the weekday row and the selected-day background use `cl_1`, the
        // same colour as ordinary days.
        if (itemWidget.calendar!!.cl_3.isEmpty()){
            calendarDrawColor = itemWidget.calendar!!.cl_1
        }
        else{
            calendarDrawColor = itemWidget.calendar!!.cl_3
        }

        // Row 0 of this model holds the weekday labels, and the day cells follow in row-major
        // order with Sunday first.
        val dataModel = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday, 1)
        // With an empty model, nothing is drawn, not even the month name.
        if (dataModel.isEmpty()) return;

        val paintDay = Paint()
        paintDay.isAntiAlias = true
        paintDay.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val colorSelectDay = Paint()
        colorSelectDay.isAntiAlias = true
        colorSelectDay.color = itemWidget.calendar!!.cl_2.parseColorStrNotNull()


        val paintCalendarWeekend = Paint()
        paintCalendarWeekend.isAntiAlias = true
        paintCalendarWeekend.color = calendarDrawColor.parseColorStrNotNull()

        val paintMonth = Paint()
        paintMonth.isAntiAlias = true
        paintMonth.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        paintMonth.typeface = ResourcesCompat.getFont(context, fontMonth)
        // The size is fitted to the fixed word "OCTOBER" in a box w/3.07 wide, so it does not
        // depend on the current month's name.
        paintMonth.calculateMaxTextSize("OCTOBER", (w/3.07f).toInt())

        val boundsMonth = Rect()
        val monthName = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(monthName, 0, monthName.length, boundsMonth)
        // This centres the name horizontally. For example, w=700 with text 200 wide gives x=250.
        val xCalendar = (w - boundsMonth.width()) / 2f
        canvas.drawText(monthName, xCalendar, h/7.45f, paintMonth)

        val typeFontW = ResourcesCompat.getFont(context, font1)
        val typeFontT = ResourcesCompat.getFont(context, font2)

        /**Draw calendar day*/
        paintDay.typeface = typeFontT
        paintDay.calculateMaxTextSize("5", (w/31.8f).toInt())

        colorSelectDay.textSize = paintDay.textSize

        colorSelectDay.typeface = typeFontT

        // Weekday labels are drawn 2px larger than the day numbers.
        paintCalendarWeekend.textSize = paintDay.textSize + 2
        paintCalendarWeekend.typeface = typeFontW

        val mgHorizontal =  (w/17.5f)
        val mgVertical = (h/6.03f)
        val mgBot = (h/175f)
        // For a 700x700 bitmap, the margins are 40, 116 and 4, giving the grid rect
        // (40,116)-(660,696).
        val rectCalendar = Rect(mgHorizontal.toInt(), mgVertical.toInt(), (w - mgHorizontal).toInt(), (h - mgBot).toInt())
        val col = 7;
        val row = 7;
        // Integer division leaves up to 6 pixels unused on the right and bottom. For example,
        // 620/7 gives 88.
        val wCell = rectCalendar.width()/col
        val hCell = rectCalendar.height()/row
        val cell = Cell(wCell, hCell)
        val ecList = ArrayList<Any>()

        for (r in 0 until row){
            for (c in 0 until col){
                // The grid is 7x7. Row 0 holds the weekday labels and rows 1 to 6 hold up to 42
                // day cells.
                val index = r*col + c

                // Indexes past the model and empty `day` entries are left blank, which covers the
                // padding before the 1st and after the last day.
                if (dataModel.size > index && !TextUtils.isEmpty(dataModel[index].day)){
                    val xCell: Int = rectCalendar.left + cell.width * c
                    val yCell: Int = rectCalendar.top + cell.height * r

                    if (dataModel[index].isSelected){
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, calendarDrawColor )


                        val locationDraw: Location = getLocationTextDay(rectCalendar, xCell, yCell, cell, dataModel[index], colorSelectDay)
                        // These offsets shift the selected day's number left by a few pixels.
                        // Numbers starting with "1" get the larger shift, and "11" gets the most.
                        val offSet = when(dataModel[index].day){
                            "11" -> 3
                            "1", "21", "31" -> 2
                            "10", "12", "13", "14", "15", "16", "17", "18", "19" -> 2
                            else -> 1
                        }

                        canvas.drawText(dataModel[index].day, locationDraw.x - offSet, locationDraw.y, colorSelectDay)
                    }
                    else{
                        if (r == 0){
                            val locationDraw: Location = getLocationTextDay(rectCalendar,xCell, yCell, cell, dataModel[index], paintCalendarWeekend)
                            // Single-digit text is nudged 1px left.
                            if (dataModel[index].day.length == 1) canvas.drawText(dataModel[index].day, locationDraw.x -1, locationDraw.y, paintCalendarWeekend)
                            else canvas.drawText(dataModel[index].day, locationDraw.x, locationDraw.y, paintCalendarWeekend)
                        }
                        else {
                            val locationDraw: Location = getLocationTextDay(rectCalendar, xCell, yCell, cell, dataModel[index], paintDay)

                            // A non-numeric `day` only skips the alpha update. The number is still
                            // drawn.
                            try {
                                if (dataModel[index].day.isNotEmpty()){
                                    val date = dataModel[index].day.toInt()
                                    // Days before `DataConfig.currentDay` are drawn at half
                                    // opacity. The alpha stays on `paintDay` for later cells, so
                                    // if parsing fails, the previous cell's alpha is reused.
                                    paintDay.alpha = if (date < DataConfig.currentDay){
                                        128
                                    }else{
                                        255
                                    }
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                            if (dataModel[index].day.length == 1) canvas.drawText(dataModel[index].day, locationDraw.x -1, locationDraw.y, paintDay)
                            else {
                                canvas.drawText(dataModel[index].day, locationDraw.x, locationDraw.y, paintDay)
                            }
                        }
                    }

                }

            }
        }

    }

}
