package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.extension.calculateMaxTextSize
import com.mx.lanlelin.widget.photowidget.model.Cell
import com.mx.lanlelin.widget.photowidget.model.ItemCalendar
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

import java.util.ArrayList
import java.util.Locale

// Draws the calendar widget layouts onto a canvas.
object CalendarMaker {
    fun drawBitmapCalendarWidgetSmall1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val wImage24 = bmBackground.width
        val hImage24 = bmBackground.height
        // calendar must be non-null here. The !! throws before anything is drawn.
        when (itemWidget.calendar!!.style) {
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
        // Style numbers 1 to 8 choose a font family, and any other value falls back to Roboto
        // Regular. The same mapping is repeated in both methods.
        val regularFont: Int = when (itemWidget.calendar!!.style) {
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
        val mediumFont: Int = when (itemWidget.calendar!!.style) {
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
        // cl_3 is preferred when set, and an empty cl_3 falls back to cl_1.
        val cl_main = if (itemWidget.calendar!!.cl_3
                .isEmpty()
        ) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3

        val mLocationPaint1 = TextPaint()
        mLocationPaint1.isAntiAlias = true
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val mLocationPaint2 = TextPaint()
        mLocationPaint2.isAntiAlias = true
        mLocationPaint2.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val titleLabelTypeface1 = ResourcesCompat.getFont(context, mediumFont)
        mLocationPaint1.typeface = titleLabelTypeface1

        val sTimeStr = "12"
        // The size is fitted to the sample "12" at width / 2.21, so every date is drawn at the
        // same size whatever its digits are. For a 442 px bitmap the target is 200 px.
        mLocationPaint1.calculateMaxTextSize(sTimeStr, (wImage24 / 2.21f).toInt())
        val boundsTime = Rect()
        val sMinuteStr = DataConfig.getCurrentDayStr(true)
        mLocationPaint1.getTextBounds(sMinuteStr, 0, sMinuteStr.length, boundsTime)
        // Horizontal centring uses the measured bounds of the actual day string, not the sample.
        var fx1 = (wImage24 - boundsTime.width()) / 2f
        var fy1 = hImage24 / 1.25f
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        // Styles 3, 4, 6 and 8 draw the text directly at a computed baseline. All other styles lay
        // it out with StaticLayout, centred over the full bitmap width.
        if (itemWidget.calendar!!.style == 3 || itemWidget.calendar!!.style == 4
            || itemWidget.calendar!!.style == 6 || itemWidget.calendar!!.style == 8
        ) {
            canvas.drawText(sMinuteStr, fx1, fy1, mLocationPaint1)
        } else {
            // The save/restore keeps the translation from shifting the weekday text drawn
            // afterwards.
            canvas.save()

            val builderMinute = StaticLayout.Builder
                .obtain(sMinuteStr, 0, sMinuteStr.length, mLocationPaint1, wImage24).setIncludePad(true)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).setMaxLines(1)
            val stMinute = builderMinute.build()
            // The layout's top edge is moved to height / 3.27. With include padding on, the glyphs
            // start slightly lower than that.
            canvas.translate(0f, hImage24 / 3.27f)
            stMinute.draw(canvas)
            canvas.restore()
        }
        val regularTypeface1 = ResourcesCompat.getFont(context, regularFont)
        mLocationPaint2.typeface = regularTypeface1
        val sAmPmStr = "THU"
        // The size is fitted to the three-letter sample "THU" at width / 1.87. The current weekday
        // is upper-cased with the root locale before drawing, so its case does not depend on the
        // device language.
        mLocationPaint2.calculateMaxTextSize(sAmPmStr, (wImage24 / 1.87f).toInt())

        val boundsAmPm = Rect()
        val sAmPm = DataConfig.getDayOfWeek(true).uppercase(Locale.ROOT)
        mLocationPaint2.getTextBounds(sAmPm, 0, sAmPm.length, boundsAmPm)
        // The weekday is centred horizontally, with its baseline at one third of the height.
        val fx = (wImage24 - boundsAmPm.width()) / 2f
        val fy = hImage24 / 3f
        mLocationPaint2.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        if (itemWidget.calendar!!.style == 3 || itemWidget.calendar!!.style == 4
            || itemWidget.calendar!!.style == 6 || itemWidget.calendar!!.style == 8
        ) {
            canvas.drawText(sAmPm, fx, fy, mLocationPaint2)
        } else {
            val builderLocation =
                StaticLayout.Builder.obtain(sAmPm, 0, sAmPm.length, mLocationPaint2, wImage24)
                    .setIncludePad(true).setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setMaxLines(1)
            val stLocation = builderLocation.build()
            // The layout is shifted down by height / 20.6 before drawing.
            canvas.translate(0f, (hImage24 / 20.6).toFloat())
            stLocation.draw(canvas)
        }
    }

    fun drawBitmapCalendarWidgetSmall2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        val width = bmBackground.width
        val height = bmBackground.height
        val titleFont: Int = when (itemWidget.calendar!!.style) {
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
        val regularFont: Int = when (itemWidget.calendar!!.style) {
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
        val mediumFont: Int = when (itemWidget.calendar!!.style) {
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
        val titleFontRobot =
                if (itemWidget.calendar!!.style == 1) R.font.roboto_bold else R.font.roboto_bold
        val regularFontRobot =
                if (itemWidget.calendar!!.style == 1) R.font.roboto_regular else R.font.roboto_regular
        // cl_3 is preferred when set, and an empty cl_3 falls back to cl_1. The result colours the
        // selected-day background and the first-row text.
        val cl_main = if (itemWidget.calendar!!.cl_3
                        .isEmpty()
        ) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        // The grid is built with Sunday as the first day of the week.
        val itemList = DataConfig.getDataCalendarModel(
                is24Hour = true,
                isUseCurrent = true,
                type = FirstDayOfTheWeekType.sunday
        )
        // An empty model list means there is nothing to place in the grid. The month title is not
        // drawn either, because this return comes before it.
        if (itemList.isEmpty()) {
            return
        }
        val mLocationPaint1 = Paint()
        mLocationPaint1.isAntiAlias = true
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        val mLocationPaint2 = Paint()
        mLocationPaint2.isAntiAlias = true
        // Selected-day text uses cl_2, while ordinary days and the month name use cl_1.
        mLocationPaint2.color = itemWidget.calendar!!.cl_2.parseColorStrNotNull()
        val mLocationPaint3 = Paint()
        mLocationPaint3.isAntiAlias = true
        mLocationPaint3.color = cl_main.parseColorStrNotNull()
        val mLocationPaint4 = Paint()
        mLocationPaint4.isAntiAlias = true
        mLocationPaint4.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val titleRobotoTypeFaceTime = ResourcesCompat.getFont(context, titleFont)
        mLocationPaint4.typeface = titleRobotoTypeFaceTime
        val sSubTime = "OCTOBER"
        // The size is fitted to the sample "OCTOBER" at width / 2.5, so the real month name is
        // drawn at that size. For a 500 px bitmap the target is 200 px.
        mLocationPaint4.calculateMaxTextSize(sSubTime, (width / 2.5f).toInt())

        val boundsTime = Rect()
        val sTime = DataConfig.getMonthName(true)
        mLocationPaint4.getTextBounds(sTime, 0, sTime.length, boundsTime)
        // The month name is right-aligned, with a margin of width / 9.5 from the right edge. Its
        // baseline sits at height / 6.86, just above the grid top at height / 6.03.
        val fx4 = width - (boundsTime.width() + width / 9.5f)
        val fy4 = height / 6.86f
        canvas.drawText(sTime, fx4, fy4, mLocationPaint4)

        val titleRobotoTypeFaceTime1 = ResourcesCompat.getFont(context, titleFontRobot)
        val regularRobotoTypeFaceTime1 = ResourcesCompat.getFont(context, regularFontRobot)

        mLocationPaint1.typeface = regularRobotoTypeFaceTime1
        val bString = "5"
        // Text size is fitted so that the sample "5" spans width / 31.8. For a 636 px bitmap that
        // is a 20 px target.
        mLocationPaint1.calculateMaxTextSize(bString, (width / 31.8f).toInt())
        // Selected-day text matches the size of ordinary day text. The first-row paint is 2 px
        // larger and uses the bold face.
        mLocationPaint2.textSize = mLocationPaint1.textSize
        mLocationPaint2.typeface = regularRobotoTypeFaceTime1
        mLocationPaint3.textSize = mLocationPaint1.textSize + 2
        mLocationPaint3.typeface = titleRobotoTypeFaceTime1
        //---Grid
        val gridRect = Rect(
                (width / 17.5f).toInt(),
                (height / 6.03f).toInt(),
                (width - width / 17.5f).toInt(),
                (height - height / 175.0f).toInt()
        )
        // Integer division splits the grid into 7 x 7 equal cells and drops any leftover pixels.
        // For example, a 706 px wide grid gives 100 px cells, and the last 6 px stay empty on the
        // right.
        val widthCell = gridRect.width() / 7
        val heightCell = gridRect.height() / 7
        val cell = Cell(widthCell, heightCell)
        val listTemp = ArrayList<ItemCalendar>()
        for (i in 0..6) {
            for (j in 0..6) {
                // The list is read row by row, seven cells per row, so cell (i, j) maps to index i
                // * 7 + j. Cells past the end of the list or with an empty day are left blank, so
                // a short list or padding entries leave gaps instead of throwing.
                if (itemList.size > (i * 7 + j) && !TextUtils.isEmpty(itemList[i * 7 + j].day)) {
                    val xCell = gridRect.left + cell.width * j
                    val yCell = gridRect.top + cell.height * i

                    if (itemList[i * 7 + j].isSelected) {
                        drawBackgroundDay(
                                context,
                                canvas,
                                xCell,
                                yCell,
                                cell,
                                cl_main
                        )
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            cell = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint2
                        )
                        // Small per-day shifts to the left, in pixels, for the selected day. They
                        // are applied after the centred position from getLocationTextDay: 2 px for
                        // the listed days, 3 px for "11", and 1 px for all others.
                        val checkTextPos = when (itemList[i * 7 + j].day) {
                            "1", "10", "12", "13", "14", "15", "16", "17" ,"18","19","21","31" -> {
                                2
                            }

                            "11" -> {
                                3
                            }

                            else -> {
                                1
                            }
                        }
                        canvas.drawText(
                                itemList[i * 7 + j].day,
                                location.x - checkTextPos,
                                location.y,
                                mLocationPaint2
                        )
                    } else if (i == 0) {
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            cell = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint3
                        )
                        // Single-character entries move 1 px to the left of the computed position.
                        // Longer entries are drawn exactly at it.
                        if (itemList[i * 7 + j].day.length == 1) {
                            canvas.drawText(
                                    itemList[i * 7 + j].day,
                                    location.x - 1,
                                    location.y,
                                    mLocationPaint3
                            )
                        } else {
                            canvas.drawText(
                                    itemList[i * 7 + j].day,
                                    location.x,
                                    location.y,
                                    mLocationPaint3
                            )
                        }
                    } else {
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            cell = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint1
                        )
                        if (itemList[i * 7 + j].day.isNotEmpty()) {
                            // A day that is not a number makes toInt throw. The exception is only
                            // logged, and the paint keeps whatever alpha the previous cell left.
                            try {
                                val intDay = itemList[i * 7 + j].day.toInt()
                                // The same paint is reused for every ordinary cell, so alpha is
                                // set on each pass. Days before DataConfig.currentDay are drawn at
                                // half opacity (128), and later days at full opacity (255).
                                if (intDay < DataConfig.currentDay) {
                                    mLocationPaint1.alpha = 128
                                } else {
                                    mLocationPaint1.alpha = 255
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (itemList[i * 7 + j].day.length == 1) {
                            canvas.drawText(
                                    itemList[i * 7 + j].day,
                                    location.x - 1,
                                    location.y,
                                    mLocationPaint1
                            )
                        } else {
                            canvas.drawText(
                                    itemList[i * 7 + j].day,
                                    location.x,
                                    location.y,
                                    mLocationPaint1
                            )
                        }
                    }
                }
            }
        }
    }
}
