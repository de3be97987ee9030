/*
 * Renders the calendar widget variants straight onto a caller's Canvas, sizing every element from
 * the width and height of the background Bitmap. Each public draw method reads the calendar
 * settings of the ItemWidget: style picks the font resources, and cl_1, cl_2 and cl_3 pick the
 * colours. It then draws title text placed by fixed width and height ratios, and every variant
 * except Small1 walks the list from DataConfig.getDataCalendarModel as a 7x7 grid, passing each
 * cell to drawBackgroundDay for the highlight and to getLocationTextDay for centred text. Paints
 * are created per call, but within a call a paint's typeface and size must be set before its text
 * is measured, and its alpha is rewritten cell by cell.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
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

import java.util.ArrayList
import java.util.Locale

import kotlin.math.min

// Draws the calendar widget layouts onto a canvas.
/**
 * help to draw calendar
 */
object CalendarMaker {
    /**
     * Draws only today's day number and the short weekday name, with no grid; a null calendar on
     * itemWidget throws at the first `!!`. For styles 3, 4, 6 and 8 both texts are drawn with
     * drawText at explicit baselines. For every other style they are laid out by StaticLayout,
     * centred across the full bitmap width.
     */
    fun drawBitmapCalendarWidgetSmall1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // The bitmap is read only for its size; all positions and text-size limits below are
        // fractions of these two values, so a 400x400 background and an 800x800 one give
        // proportionally identical layouts.
        val wImage24 = bmBackground.width
        val hImage24 = bmBackground.height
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
        // This font goes to the weekday paint (mLocationPaint2); the style numbers 1 to 8 map to
        // distinct families, and any other style value falls back to roboto_regular.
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
        // This font goes to the day-number paint (mLocationPaint1). Styles 1, 2 and 5 share
        // arbutus_slab_regular here, while each of the other styles keeps its own family.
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
        val cl_main = if (itemWidget.calendar!!.cl_3
                .isEmpty()
        ) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3

        // Two separate paints are needed because the day number and the weekday are sized
        // independently by calculateMaxTextSize; sharing one paint would let the second sizing
        // overwrite the first.
        val mLocationPaint1 = TextPaint()
        mLocationPaint1.isAntiAlias = true
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        val mLocationPaint2 = TextPaint()
        mLocationPaint2.isAntiAlias = true
        mLocationPaint2.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()

        // The typeface must be set before calculateMaxTextSize and getTextBounds run, because
        // glyph metrics differ per font and the measured bounds would otherwise belong to the
        // default face.
        val titleLabelTypeface1 = ResourcesCompat.getFont(context, mediumFont)
        mLocationPaint1.typeface = titleLabelTypeface1

        val sTimeStr = "12"
        // The paint is sized against the fixed sample "12" rather than today's number, so single-
        // and double-digit days get the same text size. With a 400 px wide bitmap the limit passed
        // is (400 / 2.21).toInt() = 180.
        mLocationPaint1.calculateMaxTextSize(sTimeStr, (wImage24 / 2.21f).toInt())
        val boundsTime = Rect()
        val sMinuteStr = DataConfig.getCurrentDayStr(true)
        // Bounds are taken for the real day string at the size chosen from the sample, and their
        // width drives the horizontal centring in the drawText branch below.
        mLocationPaint1.getTextBounds(sMinuteStr, 0, sMinuteStr.length, boundsTime)
        // Centres the text horizontally: for width 400 and a measured width of 150, fx1 = (400 -
        // 150) / 2 = 125.
        var fx1 = (wImage24 - boundsTime.width()) / 2f
        // A drawText baseline near the bottom: for height 400, fy1 = 400 / 1.25 = 320. It is used
        // only by the drawText branch; the StaticLayout branch positions by translation instead.
        var fy1 = hImage24 / 1.25f
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        // Styles 3, 4, 6 and 8 draw at the computed baseline; the rest go through StaticLayout,
        // whose origin is the text's top-left rather than its baseline, which is why the two
        // branches use different vertical values.
        if (itemWidget.calendar!!.style == 3 || itemWidget.calendar!!.style == 4
            || itemWidget.calendar!!.style == 6 || itemWidget.calendar!!.style == 8
        ) {
            canvas.drawText(sMinuteStr, fx1, fy1, mLocationPaint1)
        } else {
            // save() pairs with restore() below so the translation applied for the day number does
            // not carry over into the weekday drawing that follows.
            canvas.save()

            // The layout is as wide as the whole bitmap with ALIGN_CENTER, so horizontal centring
            // comes from the layout itself and fx1 is not needed here; setMaxLines(1) keeps the
            // number on one line.
            val builderMinute = StaticLayout.Builder
                .obtain(sMinuteStr, 0, sMinuteStr.length, mLocationPaint1, wImage24).setIncludePad(true)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).setMaxLines(1)
            val stMinute = builderMinute.build()
            // Moves the layout's top edge down by hImage24 / 3.27, about 122 px for a 400 px tall
            // bitmap.
            canvas.translate(0f, hImage24 / 3.27f)
            stMinute.draw(canvas)
            canvas.restore()
        }
        val regularTypeface1 = ResourcesCompat.getFont(context, regularFont)
        mLocationPaint2.typeface = regularTypeface1
        val sAmPmStr = "THU"
        // The weekday paint is sized against the sample "THU" with a limit of (wImage24 /
        // 1.87).toInt(), 213 for width 400, so every weekday name shares one text size.
        mLocationPaint2.calculateMaxTextSize(sAmPmStr, (wImage24 / 1.87f).toInt())

        val boundsAmPm = Rect()
        // uppercase(Locale.ROOT) keeps the capitalisation independent of the device locale, so the
        // measured bounds match what is drawn.
        val sAmPm = DataConfig.getDayOfWeek(true).uppercase(Locale.ROOT)
        mLocationPaint2.getTextBounds(sAmPm, 0, sAmPm.length, boundsAmPm)
        val fx = (wImage24 - boundsAmPm.width()) / 2f
        // Baseline for the drawText branch: hImage24 / 3, about 133 px for height 400.
        val fy = hImage24 / 3f
        mLocationPaint2.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        if (itemWidget.calendar!!.style == 3 || itemWidget.calendar!!.style == 4
            || itemWidget.calendar!!.style == 6 || itemWidget.calendar!!.style == 8
        ) {
            canvas.drawText(sAmPm, fx, fy, mLocationPaint2)
        } else {
            // Same full-width centred single-line layout as the day number, built from the weekday
            // paint.
            val builderLocation =
                StaticLayout.Builder.obtain(sAmPm, 0, sAmPm.length, mLocationPaint2, wImage24)
                    .setIncludePad(true).setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setMaxLines(1)
            val stLocation = builderLocation.build()
            // Unlike the day-number block, no save/restore wraps this translate, so for these
            // styles the canvas passed in stays shifted down by hImage24 / 20.6 (about 19 px at
            // height 400) after the method returns.
            canvas.translate(0f, (hImage24 / 20.6).toFloat())
            stLocation.draw(canvas)
        }
    }

    /**
     * Draws the month name right-aligned at the top, then a 7x7 grid below it from
     * getDataCalendarModel with short weekday names and Sunday as the first day. Row 0 uses a bold
     * paint, the selected cell gets a filled highlight behind its number, and other days before
     * today's date are drawn at half alpha.
     */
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
        // titleFont sets the month title; regularFont and mediumFont are resolved the same way
        // from style, while the grid text uses the Roboto faces chosen below.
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
        // Both branches resolve to roboto_bold, and likewise roboto_regular below, so the grid
        // text uses Roboto whatever the style.
        val titleFontRobot =
                if (itemWidget.calendar!!.style == 1) R.font.roboto_bold else R.font.roboto_bold
        val regularFontRobot =
                if (itemWidget.calendar!!.style == 1) R.font.roboto_regular else R.font.roboto_regular
        // cl_3 is the highlight colour when set; an empty cl_3 falls back to cl_1, so the header
        // row and selection circle then match the normal day text.
        val cl_main = if (itemWidget.calendar!!.cl_3
                        .isEmpty()
        ) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        // Named arguments ask for weekday names to be included, in short form, with the week
        // starting on Sunday; the grid loop reads this list row by row, seven entries per row.
        val itemList = DataConfig.getDataCalendarModel(
                isAddNameDayOfWeek = true,
                isShortNameDayOfWeek = true,
                type = FirstDayOfTheWeekType.sunday
        )
        // With nothing to place the method returns before drawing anything, including the month
        // title.
        if (itemList.isEmpty()) {
            return
        }
        // Paint roles: 1 for ordinary days in cl_1, 2 for the selected day's number in cl_2, 3 for
        // row 0 in the highlight colour, and 4 for the month title in cl_1.
        val mLocationPaint1 = Paint()
        mLocationPaint1.isAntiAlias = true
        mLocationPaint1.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
        val mLocationPaint2 = Paint()
        mLocationPaint2.isAntiAlias = true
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
        // The title is sized from the sample "OCTOBER" with limit (width / 2.5).toInt(), 160 at
        // width 400, so every month name shares one size.
        mLocationPaint4.calculateMaxTextSize(sSubTime, (width / 2.5f).toInt())

        val boundsTime = Rect()
        val sTime = DataConfig.getMonthName(true)
        mLocationPaint4.getTextBounds(sTime, 0, sTime.length, boundsTime)
        // Right-aligns the title with a margin of width / 9.5: at width 400 and a measured width
        // of 120, fx4 = 400 - (120 + 42.1) = 237.9; the baseline is height / 6.86, about 58 at
        // height 400.
        val fx4 = width - (boundsTime.width() + width / 9.5f)
        val fy4 = height / 6.86f
        canvas.drawText(sTime, fx4, fy4, mLocationPaint4)

        val titleRobotoTypeFaceTime1 = ResourcesCompat.getFont(context, titleFontRobot)
        val regularRobotoTypeFaceTime1 = ResourcesCompat.getFont(context, regularFontRobot)

        mLocationPaint1.typeface = regularRobotoTypeFaceTime1
        val bString = "5"
        // Grid text is sized from "5" with limit (width / 31.8).toInt(), 12 at width 400; paints 2
        // and 3 copy this size, and paint 3 adds 2 so the header row reads slightly larger.
        mLocationPaint1.calculateMaxTextSize(bString, (width / 31.8f).toInt())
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
        // Integer division drops the remainder: with a 400x400 bitmap the grid spans 22..377 by
        // 66..397, giving 355 / 7 = 50 px wide and 331 / 7 = 47 px tall cells, and the leftover
        // pixels stay unused at the right and bottom.
        val widthCell = gridRect.width() / 7
        val heightCell = gridRect.height() / 7
        val cell = Cell(widthCell, heightCell)
        val listTemp = ArrayList<ItemCalendar>()
        // i is the row and j the column, so list index i * 7 + j fills the grid left to right, top
        // to bottom.
        for (i in 0..6) {
            for (j in 0..6) {
                // The size check stops at a short list, and an empty day string leaves its cell
                // blank.
                if (itemList.size > (i * 7 + j) && !TextUtils.isEmpty(itemList[i * 7 + j].day)) {
                    // Cell origin: row 2, column 3 with 50x47 cells sits at (22 + 150, 66 + 94) =
                    // (172, 160).
                    val xCell = gridRect.left + cell.width * j
                    val yCell = gridRect.top + cell.height * i

                    // Selection is tested first, so a selected entry gets the highlight even if it
                    // lies in row 0.
                    if (itemList[i * 7 + j].isSelected) {
                        // drawBackgroundDay is called with default isMedium false, giving a 2 px
                        // inset, and its default oval shape, filled in the highlight colour.
                        drawBackgroundDay(
                                context,
                                canvas,
                                xCell,
                                yCell,
                                cell,
                                cl_main
                        )
                        // The text location is measured with paint 2, the same paint that draws
                        // the number, so the bounds used for centring match the drawn glyphs.
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            sizeDay = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint2
                        )
                        // A fixed leftward nudge in pixels for the selected number: "11" moves 3,
                        // the listed strings move 2, every other day moves 1.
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
                        // Row 0 is drawn with the bold header paint and without the past-day
                        // dimming applied to later rows.
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            sizeDay = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint3
                        )
                        // Single-character strings are nudged 1 px left; longer strings are drawn
                        // at the centred location unchanged.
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
                        // Body days use paint 1, whose alpha is rewritten below before each draw.
                        val location = getLocationTextDay(
                            rectCalender = gridRect,
                            xCell = xCell,
                            yCell = yCell,
                            sizeDay = cell,
                            itemCalendar = itemList[i * 7 + j],
                            paint = mLocationPaint1
                        )
                        // Days numerically below DataConfig.getCurrentDay() get alpha 128, others
                        // 255; because the paint is shared across cells, each cell must set its
                        // alpha again or the previous cell's value would carry over.
                        if (itemList[i * 7 + j].day.isNotEmpty()) {
                            try {
                                val intDay = itemList[i * 7 + j].day.toInt()
                                if (intDay < DataConfig.getCurrentDay()) {
                                    mLocationPaint1.alpha = 128
                                } else {
                                    mLocationPaint1.alpha = 255
                                }
                            } catch (e: Exception) {
                                // A day string that is not a number lands here; the stack trace is
                                // printed and the alpha left by the previous cell is kept for this
                                // draw.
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

    /**
     * Produces the same month-title-plus-grid layout as Small2, but asks getDataCalendarModel for
     * two-character weekday names and places the title margin at width / 10.94. It uses if-else
     * chains instead of when for fonts; unknown style values still fall back to roboto_regular.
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
        // Reading calendar once with `!!` throws for a missing calendar before any drawing starts.
        val calendar = itemWidget.calendar!!
        val style = calendar.style
        val alegreya_bold =
            if (style == 1) R.font.alegreya_bold else if (style == 2) R.font.sansita_swashed_bold else if (style == 3) R.font.s_t_i_x_two_text_bold else if (style == 4) R.font.roboto_serif_bold else if (style == 5) R.font.shrikhand_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        val alegreya_medium =
            if (style == 1) R.font.alegreya_medium else if (style == 2) R.font.sansita_swashed_medium else if (style == 3) R.font.s_t_i_x_two_text_medium else if (style == 4) R.font.roboto_serif_medium else if (style == 5) R.font.shrikhand_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        val arbutus_slab_regular =
            if (style == 1) R.font.arbutus_slab_regular else if (style == 2) R.font.arbutus_slab_regular else if (style == 3) R.font.s_t_i_x_two_text_regular else if (style == 4) R.font.roboto_serif_regular else if (style == 5) R.font.arbutus_slab_regular else if (style == 6) R.font.butcherman else if (style == 7) R.font.concert_one_regular else if (style == 8) R.font.covered_by_your_grace_regular else R.font.roboto_regular
        // Both branches pick roboto_bold, and the next line roboto_regular, so the grid fonts do
        // not depend on style.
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
        // Positional arguments: include weekday names, short form, Sunday first, and 2 as the
        // short-name character count.
        val dataCalendarModel = DataConfig.getDataCalendarModel(
            isShowFullDay,
            true,
            FirstDayOfTheWeekType.sunday,
            2
        )
        if (dataCalendarModel.isEmpty()) {
            return
        }
        // paint draws ordinary days in cl_1, paintBeenOut the selected number in cl_2,
        // paintDaySelected row 0 in cl_1 (or cl_3 when set), and paintTitle the month name in
        // cl_1.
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
        // Bounds of the real month name, sized from the "OCTOBER" sample above, give the width
        // used for right alignment; at width 400 the margin is 400 / 10.94, about 36.6 px.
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
        // Grid size from "5" at (width / 31.8).toInt(); paintBeenOut copies it and
        // paintDaySelected adds 2 for the row 0 header.
        paint.calculateMaxTextSize("5", (width / 31.8f).toInt())
        paintBeenOut.textSize = paint.textSize
        paintBeenOut.typeface = font_regular
        paintDaySelected.textSize = paint.textSize + 2
        paintDaySelected.typeface = font_bold
        // Equal left and right insets of width / 17.5 keep the grid centred; at width 400 that is
        // about 22.9 px, truncated to 22 on each side.
        val paddingHorizontal = width / 17.5f
        val rectCalender = Rect(
            paddingHorizontal.toInt(),
            (height / 6.03f).toInt(),
            (width - paddingHorizontal).toInt(),
            (height - height / 175.0f).toInt()
        )
        // Each of 7 columns and 7 rows gets an integer share of the grid rectangle, so the bottom
        // row's cells end at or before rectCalender.bottom.
        val widthCell = rectCalender.width() / 7
        val heightCell = rectCalender.height() / 7
        val cell = Cell(widthCell, heightCell)
        var xCell: Int
        var yCell: Int

        // ----------------------calender number-----------------------
        // Row 0 holds the week header, the other rows hold the days
        for (i in 0 until 7) {
            for (j in 0 until 7) {
                // numDay runs 0..48, one list entry per cell; the size check on the next line
                // stops at a short list.
                val numDay = 7 * i + j
                if (dataCalendarModel.size > numDay && !TextUtils.isEmpty(dataCalendarModel[numDay].day)) {
                    xCell = rectCalender.left + cell.width * j
                    yCell = rectCalender.top + cell.height * i
                    // Selected cells use the oval highlight with the 2 px small inset and draw
                    // their number in paintBeenOut over it.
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
                        // Every day not listed in the when keeps the default 1 px shift; "11" gets
                        // 3, the other listed days 2.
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
                        // Row 0 cells are measured and drawn with the header paint, which is 2 px
                        // larger and bold.
                        val textLocation =
                            getLocationTextDay(rectCalender, xCell, yCell, cell, dataCalendarModel[numDay], paintDaySelected)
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
                        // Measured with paint before the alpha change; alpha does not affect
                        // bounds, so the order here does not shift the position.
                        val textLocation =
                            getLocationTextDay(rectCalender, xCell, yCell, cell, dataCalendarModel[numDay], paint)
                        // Past days are drawn half transparent
                        try {
                            // The empty check guards toInt; a value that still fails to parse is
                            // caught below and leaves the alpha from the previous cell unchanged.
                            if (dataCalendarModel[numDay].day.isNotEmpty()) {
                                if (dataCalendarModel[numDay].day.toInt() < DataConfig.getCurrentDay()) {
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

    // Paints the month name, the weekday row and the day numbers onto the widget background.
    fun drawBitmapCalendarWidgetSmall4(context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, sizeType: WidgetSizeType, isSmallTplPrv: Boolean) {
        // Width and height of the background drive every placement below; this variant centres the
        // month title instead of right-aligning it.
        val w = bmBackground.width
        val h = bmBackground.height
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
        // This safe call never sees null here: the `!!` on the line above would already have
        // thrown for a missing calendar.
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
        // Both branches give sen_bold for the header row and roboto_regular for day text, so these
        // two fonts do not depend on style.
        val font1 = if(itemWidget.calendar?.style == 1) R.font.sen_bold else R.font.sen_bold
        val font2 = if(itemWidget.calendar?.style == 1) R.font.roboto_regular else R.font.roboto_regular

        // calendarDrawColor is cl_3, or cl_1 when cl_3 is empty; it colours both the header row
        // and the selection highlight.
        val calendarDrawColor: String
        if (itemWidget.calendar!!.cl_3.isEmpty()){
            calendarDrawColor = itemWidget.calendar!!.cl_1
        }
        else{
            calendarDrawColor = itemWidget.calendar!!.cl_3
        }

        // Weekday names included, short form, Sunday first, one character each; the trailing
        // semicolon on the next line is redundant in Kotlin.
        val dataModel = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday, 1)
        if (dataModel.isEmpty()) return;

        // paintDay draws ordinary days, colorSelectDay the selected number in cl_2,
        // paintCalendarWeekend row 0 in the highlight colour, and paintMonth the title.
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
        // Title limit is (w / 3.07).toInt(), 130 at width 400, measured on "OCTOBER" so every
        // month name shares one size.
        paintMonth.calculateMaxTextSize("OCTOBER", (w/3.07f).toInt())

        val boundsMonth = Rect()
        val monthName = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(monthName, 0, monthName.length, boundsMonth)
        // Horizontal centring: at width 400 with a 120 px title, x = (400 - 120) / 2 = 140; the
        // baseline is h / 7.45, about 53.7 at height 400.
        val xCalendar = (w - boundsMonth.width()) / 2f
        canvas.drawText(monthName, xCalendar, h/7.45f, paintMonth)

        val typeFontW = ResourcesCompat.getFont(context, font1)
        val typeFontT = ResourcesCompat.getFont(context, font2)

        /**Draw calendar day*/
        paintDay.typeface = typeFontT
        // Grid text size is fixed before the other two grid paints copy it, so this call must
        // precede those assignments.
        paintDay.calculateMaxTextSize("5", (w/31.8f).toInt())

        colorSelectDay.textSize = paintDay.textSize

        colorSelectDay.typeface = typeFontT

        paintCalendarWeekend.textSize = paintDay.textSize + 2
        // Row 0 uses the sen_bold face at 2 px above the body size.
        paintCalendarWeekend.typeface = typeFontW

        val mgHorizontal =  (w/17.5f)
        val mgVertical = (h/6.03f)
        val mgBot = (h/175f)
        // Same insets as Small2 and Small3: w / 17.5 on both sides, h / 6.03 at the top and h /
        // 175 at the bottom.
        val rectCalendar = Rect(mgHorizontal.toInt(), mgVertical.toInt(), (w - mgHorizontal).toInt(), (h - mgBot).toInt())
        val col = 7;
        val row = 7;
        // Integer cell sizes: a 355 x 331 grid gives 50 x 47 cells.
        val wCell = rectCalendar.width()/col
        val hCell = rectCalendar.height()/row
        val cell = Cell(wCell, hCell)
        val ecList = ArrayList<Any>()

        for (r in 0 until row){
            for (c in 0 until col){
                // r is the row and c the column; index = r * 7 + c reads the list in row-major
                // order.
                val index = r*col + c

                if (dataModel.size > index && !TextUtils.isEmpty(dataModel[index].day)){
                    val xCell: Int = rectCalendar.left + cell.width * c
                    val yCell: Int = rectCalendar.top + cell.height * r

                    // The selected entry is drawn first with the highlight under it, in
                    // colorSelectDay on top of calendarDrawColor.
                    if (dataModel[index].isSelected){
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, calendarDrawColor )


                        val locationDraw: Location = getLocationTextDay(rectCalendar, xCell, yCell, cell, dataModel[index], colorSelectDay)
                        // Same per-string nudge as the other small variants: 3 px for "11", 2 px
                        // for the listed days, 1 px for the rest.
                        val offSet = when(dataModel[index].day){
                            "11" -> 3
                            "1", "21", "31" -> 2
                            "10", "12", "13", "14", "15", "16", "17", "18", "19" -> 2
                            else -> 1
                        }

                        canvas.drawText(dataModel[index].day, locationDraw.x - offSet, locationDraw.y, colorSelectDay)
                    }
                    else{
                        // Row 0 is the header row, drawn in paintCalendarWeekend with no dimming.
                        if (r == 0){
                            val locationDraw: Location = getLocationTextDay(rectCalendar,xCell, yCell, cell, dataModel[index], paintCalendarWeekend)
                            if (dataModel[index].day.length == 1) canvas.drawText(dataModel[index].day, locationDraw.x -1, locationDraw.y, paintCalendarWeekend)
                            else canvas.drawText(dataModel[index].day, locationDraw.x, locationDraw.y, paintCalendarWeekend)
                        }
                        else {
                            val locationDraw: Location = getLocationTextDay(rectCalendar, xCell, yCell, cell, dataModel[index], paintDay)

                            try {
                                if (dataModel[index].day.isNotEmpty()){
                                    val date = dataModel[index].day.toInt()
                                    // The alpha is assigned as an if-expression: below today's
                                    // date it is 128, otherwise 255.
                                    paintDay.alpha = if (date < DataConfig.getCurrentDay()){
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

    // Draws the small calendar widget layout: month title, day grid and the highlighted day.
    fun drawBitmapCalendarWidgetSmall5(context: Context, canvas: Canvas, bmBackground: Bitmap, itemWidget: ItemWidget, sizeType: WidgetSizeType, isSmallTplPrv: Boolean) {
        // Layout follows Small4 (centred title, 7x7 grid), but the model is requested without
        // short weekday names and the header row's text size depends on isSmallTplPrv.
        val widhSrc = bmBackground.width
        val heightSrc = bmBackground.height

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

        // A when with identical branches: every style resolves to sen_bold for the header row and
        // roboto_regular for day text.
        val fontSenBoldId = when (itemWidget.calendar!!.style) {
            1 -> R.font.sen_bold
            else -> R.font.sen_bold
        }

        val fontSenRegularId = when (itemWidget.calendar!!.style) {
            1 -> R.font.roboto_regular
            else -> R.font.roboto_regular
        }

        // The next-day colour is cl_3, falling back to cl_1 when empty; it colours row 0 and the
        // selection highlight.
        val cl_next_day: String = if (itemWidget.calendar!!.cl_3.isEmpty()) {
            itemWidget.calendar!!.cl_1
        } else {
            itemWidget.calendar!!.cl_3
        }
        // The second argument is false here, so weekday names are requested in their non-short
        // form; Small4 passes true.
        val listDay = DataConfig.getDataCalendarModel(true, false, FirstDayOfTheWeekType.sunday)
        if (listDay.isEmpty()) return

        // linePaint draws body days in cl_1, bgSelectPaint the selected number in cl_2,
        // nextDayPaint row 0 in the highlight colour, and titlePaint the month.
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

        // Called in plain function form with the paint first; the limit is (widhSrc /
        // 3.07).toInt(), 130 at width 400.
        calculateMaxTextSize(titlePaint, "OCTOBER", (widhSrc / 3.07f).toInt())
        val monthNameDay = DataConfig.getMonthName(true)

        // Despite its name this Rect only holds the month title's bounds, which centre the title:
        // x = (400 - 120) / 2 = 140 for a 120 px title.
        val cellRect = Rect(0, 0, 0, 0)
        titlePaint.getTextBounds(monthNameDay, 0, monthNameDay.length, cellRect)
        val xTitle = (widhSrc - cellRect.width()) / 2f
        val yTitle = heightSrc / 7.45f

        canvas.drawText(monthNameDay, xTitle, yTitle, titlePaint)

        val tfDayOfTheWeek = ResourcesCompat.getFont(context, fontSenBoldId)
        val tfDay = ResourcesCompat.getFont(context, fontSenRegularId)

        linePaint.typeface = tfDay
        calculateMaxTextSize(linePaint, "5", (widhSrc / 31.8f).toInt())

        bgSelectPaint.textSize = linePaint.textSize
        bgSelectPaint.typeface = tfDay
        // The preview template keeps full size; otherwise row 0 is 5 px smaller, so a body size of
        // 12 gives a header size of 7.
        nextDayPaint.textSize = if (isSmallTplPrv) linePaint.textSize else linePaint.textSize - 5
        nextDayPaint.typeface = tfDayOfTheWeek

        val paddingHor = widhSrc / 17.5f
        // Grid rectangle with the same ratios as the other small variants; cellSize divides it
        // into 7x7 integer cells.
        val mCalendarRect: Rect = Rect(paddingHor.toInt(), (heightSrc / 6.03f).toInt(), (widhSrc - paddingHor).toInt(), (heightSrc - heightSrc / 175f).toInt())
        val cellSize = Cell(mCalendarRect.width() / 7, mCalendarRect.height() / 7)

        val boundsDayOfTheWeek = ArrayList<Rect>()
        for (y in 0 until 7) {
            for (x in 0 until 7) {
                // y is the row and x the column here, so index = y * 7 + x.
                val index = y * 7 + x
                if (listDay.size > index && !TextUtils.isEmpty(listDay[index].day)) {
                    val xCell = mCalendarRect.left + cellSize.width * x
                    val yCell = mCalendarRect.top + cellSize.height * y
                    // The selected number is drawn in bgSelectPaint over the highlight in
                    // cl_next_day.
                    if (listDay[index].isSelected) {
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
                        // Row 0 cells use nextDayPaint, whose size was reduced above unless this
                        // is the preview template.
                        val locationTextDay = getLocationTextDay(mCalendarRect, xCell, yCell, cellSize, listDay[index], nextDayPaint)
                        if (listDay[index].day.length == 1) {
                            canvas.drawText(listDay[index].day, locationTextDay.x - 1, locationTextDay.y, nextDayPaint)
                        } else {
                            canvas.drawText(listDay[index].day, locationTextDay.x, locationTextDay.y, nextDayPaint)
                        }
                    } else {
                        val locationTextDay = getLocationTextDay(mCalendarRect, xCell, yCell, cellSize, listDay[index], linePaint)
                        try {
                            if (listDay[index].day.isNotEmpty()) {
                                // Integer.parseInt behaves like toInt here; a non-numeric string
                                // throws and is caught below, keeping the previous alpha.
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

    /**
     * Draws a month-and-year title at the top left, then a 7x7 grid with a tighter inset than the
     * other small variants. Column 0 is coloured with the highlight colour in both the header row
     * and body rows, while the rest use cl_1; selected and past-day handling match the other grid
     * variants.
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

        // Passed as the short-name character count to getDataCalendarModel, giving two-character
        // weekday names.
        val typeDayOfTheWeek = 2
        val style = itemWidget.calendar!!.style
        // Style 1 and unknown styles both use roboto_bold for the title here; styles 2 to 8 use
        // the same families as the other variants.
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
        val dayBoldFont = if (style == 1) R.font.sen_bold else R.font.sen_bold
        val dayTextFont = if (style == 1) R.font.roboto_regular else R.font.roboto_regular

        // headerTextColor is cl_3 or, when empty, cl_1; selectedTextColor is the same value and
        // fills the selection highlight.
        val headerTextColor =
            if (itemWidget.calendar!!.cl_3.isEmpty()) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        val selectedTextColor = headerTextColor
        val dayTextColor = itemWidget.calendar!!.cl_1

        val listDay =
            DataConfig.getDataCalendarModel(
                true,
                true,
                FirstDayOfTheWeekType.sunday,
                typeDayOfTheWeek,
            )

        if (listDay.isEmpty()) return

        // textPaint draws body days, greyPaint the selected number in cl_2, boldTextPaint row 0
        // (its colour is set per cell below), and selectedTextPaint the title.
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
                // The title colour reads cl_3 directly, with no fallback to cl_1.
                color = itemWidget.calendar!!.cl_3.parseColorStrNotNull()
                this.typeface = ResourcesCompat.getFont(context, headerTextFont)
            }
        // Despite its name this value is the bitmap width; both the title and grid text limits are
        // fractions of it.
        val calendarFixedH = sourceW.toFloat()

        // ============================= Title ===============================
        calculateMaxTextSize(
            selectedTextPaint,
            "OCTOBER 2028",
            (calendarFixedH / 2.1f).toInt(),
        )

        val rectMonth = Rect()
        // The title text comes from getDateStyle6(true); its size is set from the longer sample
        // "OCTOBER 2028" with limit (width / 2.1).toInt(), 190 at width 400.
        val monthText = DataConfig.getDateStyle6(true)
        selectedTextPaint.getTextBounds(
            monthText,
            0,
            monthText.length,
            rectMonth,
        )
        // Left-aligned title at x = width / 14 and baseline height / 7, about (28.6, 57.1) for
        // 400x400.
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
        calculateMaxTextSize(
            textPaint,
            "5",
            (calendarFixedH / 31.8f).toInt(),
        )
        // greyPaint copies the body size; boldTextPaint uses body size plus 2 with the sen_bold
        // face.
        greyPaint.textSize = textPaint.textSize
        greyPaint.typeface = fontMediumNum
        boldTextPaint.textSize = (textPaint.textSize) + 2
        boldTextPaint.typeface = fontBoldThu

        // Insets of width / 23.33 and height / 5.47 at top, height / 58.33 at bottom: for 400x400
        // this gives Rect(17, 73, 382, 393) and 52 x 45 cells.
        val rectCalender =
            Rect(
                (sourceW / 23.33f).toInt(),
                (sourceH / 5.47f).toInt(),
                (sourceW - (sourceW / 23.33f)).toInt(),
                (sourceH - (sourceH / 58.33f)).toInt(),
            )
        val w = rectCalender.width() / 7
        val h = rectCalender.height() / 7
        val cell = Cell(w, h)

        val itemCalendars = arrayListOf<ItemCalendar>()
        for (i in 0..6) { // row
            for (j in 0..6) { // column
                // index = j + 7 * i, with i as row and j as column, so the list is read in
                // row-major order like the other variants.
                val index = j + (7 * i)
                if (listDay.size > index && !TextUtils.isEmpty(listDay[index].day)) {
                    val xCell = rectCalender.left + (cell.width * j)
                    val yCell = rectCalender.top + (cell.height * i)

                    // The when checks selection before the row, so a selected entry is highlighted
                    // wherever it falls.
                    when {
                        listDay[index].isSelected -> {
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
                            // The nudge for the selected number is the same per-string table as
                            // the other small variants.
                            canvas.drawText(
                                listDay[index].day,
                                location.x - offset,
                                location.y,
                                greyPaint,
                            )
                        }
                        // Row 0 is measured before its colour is chosen; colour does not affect
                        // bounds, so the order is harmless.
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
                            // Column 0 of the header row takes the highlight colour, the other six
                            // columns cl_1; the paint's colour is rewritten for every cell.
                            if (j == 0) {
                                boldTextPaint.color = headerTextColor.parseColorStrNotNull()
                            } else {
                                boldTextPaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
                            }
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

                            // Setting the colour also replaces the paint's alpha channel, so the
                            // colour must be assigned before the past-day alpha below, not after.
                            if (j == 0) {
                                textPaint.color = headerTextColor.parseColorStrNotNull()
                            } else {
                                textPaint.color = itemWidget.calendar!!.cl_1.parseColorStrNotNull()
                            }

                            val day = listDay[index].day
                            try {
                                if (day.isNotEmpty()) {
                                    // Days below DataConfig.getCurrentDay() drop to alpha 128;
                                    // others are reset to 255 so the dimming does not leak into
                                    // later cells.
                                    if (day.toInt() < DataConfig.getCurrentDay()) {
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

    /**
     * style 1 medium
     */
    fun drawBitmapCalendarWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // Medium layout: the left part shows today's number and weekday name, the right part holds
        // the grid, and the month title sits top right.
        val widgetWidth = bmBackground.width
        val widgetHeight = bmBackground.height
        val style = itemWidget.calendar!!.style
        //font
        val alegreyaBoldFont: Int = when (style) {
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
        val alegreyaMediumFont = when (style) {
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
        val arbutusSlabRegularFont = when(style) {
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
        // Both branches resolve to the same resource, so the header row is Roboto bold and body
        // days Roboto regular for every style.
        val robotoBoldFont = if(style == 1) R.font.roboto_bold else R.font.roboto_bold
        val robotoRegularFont = if(style == 1) R.font.roboto_regular else R.font.roboto_regular

        // colorFontDay is cl_3 when set, else cl_1; it colours row 0 and the selection highlight.
        val colorFontDay =
            if (itemWidget.calendar!!.cl_3.isNotEmpty()) itemWidget.calendar!!.cl_3 else itemWidget.calendar!!.cl_1
        // Named defaults aside, this asks for weekday names in short form with Sunday first,
        // without the character-count argument used by Medium3.
        val items = DataConfig.getDataCalendarModel(true,true, FirstDayOfTheWeekType.sunday)
        if (items.isEmpty()) {
            return
        }
        //init paint
        val paintHeader = Paint()
        paintHeader.isAntiAlias = true
        // paintHeader draws row 0, paintSelected the selected number in cl_2, paintDay body days
        // in cl_1, and paintDate both large left-side texts.
        val textColor = parseColorStrNotNull(colorFontDay)
        paintHeader.color = textColor
        //-----
        val paintSelected = Paint()
        paintSelected.isAntiAlias = true
        val dateSelectedBgColor = parseColorStrNotNull(itemWidget.calendar!!.cl_2)
        paintSelected.color = dateSelectedBgColor
        //-----
        val paintDay = Paint()
        paintDay.isAntiAlias = true
        val colorDayInt = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        paintDay.color = colorDayInt
        //----
        val paintDate = Paint()
        paintDate.isAntiAlias = true
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        //-----
        val paintMonth = Paint().apply { isAntiAlias = true }
        paintMonth.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        paintMonth.typeface = ResourcesCompat.getFont(context, alegreyaBoldFont)
        // Title limit is (widgetWidth / 4.46).toInt(), 179 at width 800.
        paintMonth.calculateMaxTextSize("OCTOBER", (widgetWidth / 4.46f).toInt())
        val rectMonth = Rect()
        val titleMonth = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(titleMonth, 0, titleMonth.length, rectMonth)
        // Right-aligned with a margin of widgetWidth / 17: at width 800 and a 150 px title, x =
        // 800 - (150 + 47.06) = 602.9; the baseline is widgetHeight / 7.15, about 55.9 at height
        // 400.
        val xTextMonth = widgetWidth - (rectMonth.width() + widgetWidth / 17f)
        val yTextMonth = widgetHeight / 7.15f
        canvas.drawText(titleMonth, xTextMonth, yTextMonth, paintMonth)
        //----
        val typeface = ResourcesCompat.getFont(context, robotoRegularFont)
        paintDay.typeface = typeface
        // Grid text uses the smaller divisor 57.7 because the grid only spans part of the width:
        // 800 / 57.7 gives 13.
        paintDay.calculateMaxTextSize("5", (widgetWidth / 57.7f).toInt())
        paintSelected.textSize = paintDay.textSize
        paintSelected.typeface = typeface
        paintHeader.textSize = paintDay.textSize + 2
        paintHeader.typeface = ResourcesCompat.getFont(context, robotoBoldFont)
        //----
        paintDate.typeface = ResourcesCompat.getFont(context, arbutusSlabRegularFont)
        // Today's number is sized from the sample "12" with limit (widgetWidth / 4.43).toInt(),
        // 180 at width 800.
        paintDate.calculateMaxTextSize("12", (widgetWidth / 4.43f).toInt())
        val rectDate = Rect()
        val date = DataConfig.getCurrentDayStr(true)
        paintDate.getTextBounds(date, 0, date.length, rectDate)
        // Centres the number within the left region of width widgetWidth / 2.24: at width 800 that
        // region is 357.1 px, so a 100 px number gets x = (357.1 - 100) / 2 = 128.6.
        val xTextDate =
            (widgetWidth / 2.24f - rectDate.width()) / 2
        // Baseline near the bottom: widgetHeight / 1.21, about 330.6 at height 400.
        val yTextDate: Float = widgetHeight / 1.21f
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        canvas.drawText(date, xTextDate, yTextDate, paintDate)
        //----
        paintDate.typeface = ResourcesCompat.getFont(context, alegreyaMediumFont)
        // paintDate is re-fonted and resized after the number has been drawn; drawing the number
        // after this point would use the weekday's font and size.
        paintDate.calculateMaxTextSize("THU", (widgetWidth / 3.74f).toInt())
        val rectDay = Rect()
        // uppercase() without an argument uses the default locale, unlike Small1, which passes
        // Locale.ROOT.
        val day = DataConfig.getDayOfWeek(true).uppercase()
        paintDate.getTextBounds(day, 0, day.length, rectDay)
        // Same left-region centring as the number, with baseline widgetHeight / 3, about 133 at
        // height 400.
        val xTextDay = (widgetWidth / 2.24f - rectDay.width()) / 2
        val yTextDay: Float = widgetHeight / 3.0f
        paintDate.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        canvas.drawText(day, xTextDay, yTextDay, paintDate)
        //-----
        val rect = Rect()
        // The grid occupies the right side: at 800x400 it spans (370, 70) to (780, 397), giving 58
        // x 46 px cells after integer division by 7.
        val xRect: Int = (widgetWidth / 2.16f).toInt()
        val yRect: Int = (widgetHeight / 5.67f).toInt()
        val xRect2: Int = (widgetWidth - widgetWidth / 41.18f).toInt()
        val yRect2: Int = (widgetHeight - widgetHeight / 135f).toInt()
        rect.set(xRect, yRect, xRect2, yRect2)
        //-----------
        val cell: Cell = Cell(rect.width() / 7, rect.height() / 7)
        val listLocation: MutableList<Location> = arrayListOf()
        // Here j is the row and i the column, the reverse of the other variants' names; pos = j *
        // 7 + i still reads row-major.
        for (j in 0..6) {
            for (i in 0..6) {
                val pos = j * 7 + i
                if (items.size > pos && !TextUtils.isEmpty(items[pos].day)) {
                    val xCell = rect.left + cell.width * i
                    val yCell = rect.top + cell.height * j
                    val item = items[pos]
                    if (item.isSelected) {
                        // Passing true sets the 1 px inset used for medium widgets instead of 2.
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, colorFontDay, true)
                        val location: Location =
                            getLocationTextDay(rect, xCell, yCell, cell, item, paintSelected)
                        //----
                        var offsetDay = 0
                        // Only style 1 nudges the selected number; every other style draws it at
                        // the centred position with offset 0.
                        if(style == 1){
                            when(items[pos].day){
                                "11" -> {
                                    offsetDay = 3
                                }
                                "1","10","12","13","14","15","16","17","18","19","21","31" -> offsetDay = 2
                                else -> offsetDay = 1
                            }
                        }
                        canvas.drawText(items[pos].day, location.x - offsetDay, location.y, paintSelected)
                    } else {
                        //date header
                        if (j == 0) {
                            val item = items[pos]
                            val location: Location =
                                getLocationTextDay(rect, xCell, yCell, cell, item, paintHeader)
                            if (items[pos].day.length == 1) {
                                canvas.drawText(
                                    items[pos].day,
                                    location.x - 1,
                                    location.y,
                                    paintHeader
                                )
                            } else {
                                canvas.drawText(items[pos].day, location.x, location.y, paintHeader)
                            }
                            //date body
                        } else {
                            val item = items[pos]
                            val location: Location =
                                getLocationTextDay(rect, xCell, yCell, cell, item, paintDay)
                            // Past days below DataConfig.getCurrentDay() get alpha 128; a
                            // non-numeric day is caught and keeps the previous cell's alpha.
                            try {
                                if(items[pos].day.isNotEmpty()){
                                    if(items[pos].day.toInt() < DataConfig.getCurrentDay()){
                                        paintDay.alpha = 128
                                    }else{
                                        paintDay.alpha = 255
                                    }
                                }
                            }catch (ex: Exception){
                                ex.printStackTrace()
                            }
                            if (items[pos].day.length == 1) {
                                canvas.drawText(
                                    items[pos].day,
                                    location.x - 1,
                                    location.y,
                                    paintDay
                                )
                            } else {
                                canvas.drawText(items[pos].day, location.x, location.y, paintDay)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Medium layout with a right-hand grid and top-right month title like Medium1, but the left
     * side shows only the uppercase weekday name, drawn larger and lower, with no day number.
     */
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

        // Reading calendar once with `!!` throws for a missing calendar before anything is drawn.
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
        // Both branches resolve to the same resource, so grid fonts are Roboto bold and regular
        // for every style.
        val fontIdBold =
            if (config.style == 1) R.font.roboto_bold else R.font.roboto_bold
        val fontIdNormal =
            if (config.style == 1) R.font.roboto_regular else R.font.roboto_regular


        // colors
        val color1 = config.cl_1
        val color2 = config.cl_2
        // color3 is cl_3 or, when empty, cl_1; it colours row 0 and fills the selection highlight.
        val color3 = if (config.cl_3.isEmpty()) color1 else config.cl_3


        val listDay = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday)
        if (listDay.isEmpty())
            return


        // paint1 draws body days in color1, paint2 the selected number in color2, and paint3 row 0
        // in color3.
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
            // Inside apply, the typeface is set first so the sizing and bounds below measure the
            // title font.
            typeface = ResourcesCompat.getFont(context, fontIdBoldTitle)

            val month = DataConfig.getMonthName(true)
            // Limit (widthBm / 4.46).toInt(), 179 at width 800, sized on "OCTOBER" so all month
            // names match.
            paint.calculateMaxTextSize("OCTOBER", (widthBm / 4.46f).toInt())
            val rc = Rect()
            paint.getTextBounds(month, 0, month.length, rc)

            // Right-aligned title with a margin of widthBm / 17, about 47 px at width 800.
            val xTitle = widthBm - (rc.width() + widthBm / 17f)
            canvas.drawText(month, xTitle, heightBm / 7.15f, paint)
        }


        //text week, day -> SUN,MON.,..-1,2,3
        val fontNormal = ResourcesCompat.getFont(context, fontIdNormal)
        // paint1's size, set from "5" at (widthBm / 57.7).toInt(), is copied into paint2 and, plus
        // 2, into paint3, so paint1 must be sized first.
        paint1.apply {
            typeface = fontNormal
            calculateMaxTextSize("5", (widthBm / 57.7f).toInt())
        }
        paint2.apply {
            textSize = paint1.textSize
            typeface = fontNormal
        }
        paint3.apply {
            textSize = paint1.textSize + 2
            typeface = ResourcesCompat.getFont(context, fontIdBold)
        }
        // The weekday paint gets its own font and is sized from "THU" with limit (widthBm /
        // 3.4).toInt(), 235 at width 800.
        val paint4 = Paint().apply {
            isAntiAlias = true
            typeface = ResourcesCompat.getFont(context, fontIdTitle)
            calculateMaxTextSize("THU", (widthBm / 3.4f).toInt())
        }

        // Baseline widthBm-independent: heightBm / 1.74, about 229.9 at height 400, placing the
        // weekday mid-height on the left side.
        val y = (heightBm / 1.74f)

        val rc = Rect()
        val title = DataConfig.getDayOfWeek(true).uppercase()
        paint4.getTextBounds(title, 0, title.length, rc)

        // Centred within the left region of width widthBm / 2.24: a 200 px name at width 800 gives
        // x = (357.1 - 200) / 2 = 78.6.
        val x = ((widthBm / 2.24f) - rc.width()) / 2

        paint4.color = color1.parseColorStrNotNull()

        canvas.drawText(title, x, y, paint4)


        // Same grid rectangle ratios as Medium1, giving 58 x 46 cells at 800x400.
        val rectCalender = Rect(
            (widthBm / 2.16f).toInt(),
            (heightBm / 5.67f).toInt(),
            (widthBm - widthBm / 41.18f).toInt(),
            (heightBm - heightBm / 135f).toInt()
        )
        val cellCalendar = Cell(rectCalender.width() / 7, rectCalender.height() / 7)

        val listBackground: ArrayList<ItemCalendar> = ArrayList()

        for (iRow in 0..6) {
            for (iCell in 0 until 7) {
                val item = iRow * 7 + iCell

                // Out-of-range or empty entries skip straight to the next cell.
                if (listDay.size <= item || TextUtils.isEmpty(listDay[item].day))
                    continue

                val xCurrent = (rectCalender.left + (cellCalendar.width * iCell))
                val yCurrent = rectCalender.top + (cellCalendar.height * iRow)

                if (listDay[item].isSelected) {
                    // The selection highlight uses the medium 1 px inset and the oval default.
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
                        // Styles other than 1 draw the selected number exactly at the centred
                        // location.
                        0
                    }
                    canvas.drawText(
                        listDay[item].day,
                        (location.x - offsetX).toFloat(),
                        location.y.toFloat(),
                        paint2
                    )
                } else if (iRow == 0) {
                    // Row 0 is drawn in paint3, 2 px larger and bold, without past-day dimming.
                    val location = getLocationTextDay(
                        rectCalender, xCurrent, yCurrent, cellCalendar, listDay[item], paint3
                    )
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
                            // Days below today's date are dimmed to 128 alpha, later days reset to
                            // 255 so the shared paint1 does not stay dimmed.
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

    /**
     * Same left-side day number and weekday plus right-side grid as Medium1, but two-character
     * weekday names are requested and the month title margin is wCal / 20.
     */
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
        // The `!!` here throws for a missing calendar; later uses of calendar are smart-cast to
        // non-null.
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
        // color1 is cl_3 or, when empty, cl_1; it colours the header row and the selection
        // highlight.
        val color1 = if (calendar.cl_3.isEmpty()) calendar.cl_1 else calendar.cl_3
        // Weekday names included in short form, Sunday first, two characters each.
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
        // The title limit is (wCal / 4.46).toInt(), 179 at width 800.
        val monthHeightMax = (wCal.toFloat() / 4.46f).toInt()

        calculateMaxTextSize(
            paintMonth,
            "OCTOBER",
            monthHeightMax
        )
        val rectMonth = Rect()
        val month = DataConfig.getMonthName(true)
        paintMonth.getTextBounds(month, 0, month.length, rectMonth)
        // Right-aligned with margin wCal / 20, 40 px at width 800; the baseline is hCal / 7.15.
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
        // Grid text limit (wCal / 57.7).toInt(), 13 at width 800.
        val calendarTextHeightMax: Int = (wCal.toFloat() / 57.7f).toInt()
        calculateMaxTextSize(
            paintDay,
            "5",
            calendarTextHeightMax
        )
        // The selected-day paint copies the body paint's size and typeface, so it must be built
        // after paintDay has been sized.
        val paintCurrentDay = Paint().apply {
            isAntiAlias = true
            color = calendar.cl_2.parseColorStrNotNull()
            textSize = paintDay.textSize
            typeface = paintDay.typeface
        }
        // Header row paint: highlight colour, body size plus 2, Roboto bold.
        val paintCalenderSubHeader = Paint().apply {
            isAntiAlias = true
            color = color1.parseColorStrNotNull()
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
        // Today's number limit (wCal / 4.43).toInt(), 180 at width 800, measured on "12".
        val dayHeightMax: Int = (wCal.toFloat() / 4.43f).toInt()
        calculateMaxTextSize(
            paintDayDate,
            "12",
            dayHeightMax
        )

        val rectDay = Rect()
        val day = DataConfig.getCurrentDayStr(true)
        paintDayDate.getTextBounds(day, 0, day.length, rectDay)
        // Centred in the left region of width wCal / 2.24; baseline hCal / 1.21.
        val xDay =
            (wCal.toFloat() / 2.24f - rectDay.width()) / 2
        val yDay = hCal.toFloat() / 1.21f
        paintDayDate.color = calendar.cl_1.parseColorStrNotNull()
        canvas.drawText(day, xDay, yDay, paintDayDate)
        /////////////////////////////////////////////////////////////////////////////////////
        //draw day name (reuses the day paint)
        paintDayDate.typeface = ResourcesCompat.getFont(context, fontMedPath)
        // Weekday limit (wCal / 3.74).toInt(), 213 at width 800, measured on "THU".
        val dayNameHeightMax: Int = (wCal.toFloat() / 3.74f).toInt()
        calculateMaxTextSize(
            paintDayDate,
            "THU",
            dayNameHeightMax
        )
        val rectDayName = Rect()

        // Locale.ROOT keeps the uppercase form independent of the device locale.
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

        val wCell = rectCalender.width() / 7
        val hCell = rectCalender.height() / 7
        val cell = Cell(wCell, hCell)
        val params = mutableListOf<ItemCalendar>()
        // row and col index the 7x7 grid; pos = row * 7 + col reads the list row-major.
        for (row in 0..6) { //rows
            for (col in 0..6) { //collumns
                val pos = row * 7 + col
                // The size check and the empty-day check are nested here rather than combined,
                // with the same effect: only non-empty entries inside the list are drawn.
                if (dataCal.size > pos) {
                    if (!TextUtils.isEmpty(dataCal[pos].day)) {
                        val x = rectCalender.left + cell.width * col
                        val y = rectCalender.top + cell.height * row
                        if (dataCal[pos].isSelected) {
                            // Medium inset of 1 px, oval shape, filled with color1.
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
                            // Only style 1 applies the per-string nudge; other styles leave
                            // offsetX at 0.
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
                            // Header row cells use paintCalenderSubHeader, with the 1 px shift for
                            // single-character strings.
                            val location = getLocationTextDay(
                                rectCalender,
                                x,
                                y,
                                cell,
                                dataCal[pos],
                                paintCalenderSubHeader
                            )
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
                            // Body days use paintDay, whose alpha is reset for each cell in the
                            // try block below.
                            val location = getLocationTextDay(
                                rectCalender,
                                x,
                                y,
                                cell,
                                dataCal[pos],
                                paintDay
                            )
                            val dayText = dataCal[pos].day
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

    // Draws the month name and a 7x7 grid of days for the medium 4 calendar widget.
    fun drawBitmapCalendarWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // Layout centres the month title and places a 7x7 grid across most of the width, with
        // equal side insets of wBg / 7.78.
        val wBg = bmBackground.width
        val hBg = bmBackground.height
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

        // Every style resolves to sen_bold for the header row, and the next when to roboto_regular
        // for day text.
        val fontMonday = when (itemWidget.calendar!!.style) {
            1 -> R.font.sen_bold
            else -> R.font.sen_bold
        }

        val fontMonth = when (itemWidget.calendar!!.style) {
            1 -> R.font.roboto_regular
            else -> R.font.roboto_regular
        }

        // strColor is cl_3 or, when empty, cl_1; it colours row 0 and the selection highlight.
        val strColor = if (itemWidget.calendar!!.cl_3.isEmpty()) {
            itemWidget.calendar!!.cl_1
        } else {
            itemWidget.calendar!!.cl_3
        }

        // Weekday names included in short form, Sunday first, one character each.
        val data = DataConfig.getDataCalendarModel(true, true, FirstDayOfTheWeekType.sunday, 1)
        if (data.isEmpty()) return

        // paintText draws body days in cl_1, paintTextOtherMonth the selected number in cl_2,
        // paintTextDayOfTheWeek row 0, and paintMonth the title.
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
        // Title limit (wBg / 5.69).toInt(), 140 at width 800.
        paintMonth.calculateMaxTextSize("OCTOBER", (wBg / 5.69F).toInt())

        // Grid insets: at 800x400, left about 102.8, top about 70.5, right about 697.2, bottom
        // about 397.6, truncated when the Rect is built.
        val left = wBg / 7.78F
        val top = hBg / 5.67F
        val right = wBg - left
        val bottom = hBg - hBg / 164.0F

        val monthName = DataConfig.getMonthName(true)
        var bounds = Rect()
        paintMonth.getTextBounds(monthName, 0, monthName.length, bounds)
        // Centred title: at width 800 with a 140 px name, x = (800 - 140) / 2 = 330; baseline hBg
        // / 7.15.
        val x = (wBg - bounds.width()) / 2F
        val y = hBg / 7.15F

        canvas.drawText(monthName, x, y, paintMonth)

        val typefaceMonth: Typeface? = ResourcesCompat.getFont(context, fontMonth)
        paintText.typeface = typefaceMonth
        // Body size from "5" at (wBg / 57.7).toInt(); the selected paint copies it and the header
        // paint adds 2.
        paintText.calculateMaxTextSize("5", (wBg / 57.7F).toInt())
        paintTextOtherMonth.textSize = paintText.textSize
        paintTextOtherMonth.typeface = typefaceMonth
        paintTextDayOfTheWeek.textSize = paintText.textSize + 2
        paintTextDayOfTheWeek.typeface = ResourcesCompat.getFont(context, fontMonday)

        // Rect(102, 70, 697, 397) at 800x400 gives 595 / 7 = 85 px wide and 327 / 7 = 46 px tall
        // cells.
        val rectCalender = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        val xWithCell = rectCalender.width() / 7
        val yWithCell = rectCalender.height() / 7

        val cell = Cell(xWithCell, yWithCell)
        val arrDay = arrayListOf<Int>()
        for (i in 0..6) {
            for (j in 0..6) {
                val pos = i * 7 + j
                // Entries past the list end or with empty day strings leave their cells blank.
                if (data.size > pos && TextUtils.isEmpty(data[pos].day).not()) {
                    val x = rectCalender.left + cell.width * j
                    val y = rectCalender.top + cell.height * i

                    if (data[pos].isSelected) {
                        // Medium inset of 1 px, oval highlight in strColor.
                        drawBackgroundDay(
                            context, canvas, x, y, cell, strColor, true
                        )

                        val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintTextOtherMonth)

                        var bias = 0
                        // Only style 1 nudges the selected number; bias stays 0 for other styles.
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
                        // Row 0 uses the bold header paint and gets no past-day dimming.
                        if (i == 0) {
                            val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintTextDayOfTheWeek)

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
                            // Body day alpha is set per cell: 128 below today's date, 255
                            // otherwise, with non-numeric strings keeping the previous value.
                            val location = getLocationTextDay(rectCalender, x, y, cell, data[pos], paintText)
                            val day = data[pos].day
                            try {
                                if (day.isNotEmpty()) {
                                    if (day.toInt() < DataConfig.getCurrentDay()) {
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

    /**
     * Centred month title and wide 7x7 grid like Medium4, but the model is requested without short
     * weekday names and row 0 shrinks by 5 px outside the preview template.
     */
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
        // Reading calendar with `!!` throws for a missing calendar before any drawing.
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
        // Both branches of each line give the same font: sen_bold for row 0 and roboto_regular for
        // day text.
        val resId4 = if (calendar.style == 1) R.font.sen_bold else R.font.sen_bold
        val resId5 = if (calendar.style == 1) R.font.roboto_regular else R.font.roboto_regular
        // colorWeek is cl_3 or, when empty, cl_1; it colours row 0 and the selection highlight.
        val colorWeek = if (calendar.cl_3.isEmpty()) calendar.cl_1 else calendar.cl_3
        // The second argument false asks for weekday names in their non-short form, the same
        // request as Small5.
        val calendarRows = DataConfig.getDataCalendarModel(true, false, FirstDayOfTheWeekType.sunday)
        if (calendarRows.isEmpty()) return
        // paint draws body days in cl_1, p5 the selected number in cl_2, paintDayOfWeek row 0, and
        // paintYear the month title.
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
        // Title limit (imageWidth / 5.69).toInt(), 140 at width 800.
        paintYear.calculateMaxTextSize("OCTOBER", (imageWidth / 5.69f).toInt())
        val rectTitleMonth = Rect()
        var monthName = DataConfig.getMonthName(true)
        paintYear.getTextBounds(monthName, 0, monthName.length, rectTitleMonth)
        // Centred title with baseline imageHeight / 7.15.
        canvas.drawText(monthName, (imageWidth - rectTitleMonth.width()) / 2.0f, imageHeight / 7.15f, paintYear)
        val fontDay: Typeface? = ResourcesCompat.getFont(context, resId5)
        paint.typeface = fontDay
        paint.calculateMaxTextSize("5", (imageWidth / 57.7f).toInt())
        p5.textSize = paint.textSize
        p5.typeface = fontDay
        // Outside the preview template row 0 is 5 px smaller than body text: a body size of 13
        // gives 8.
        paintDayOfWeek.textSize = if (isSmallTplPrv) paint.textSize else paint.textSize - 5
        paintDayOfWeek.typeface = ResourcesCompat.getFont(context, resId4)
        val offset = imageWidth / 7.95f
        val offset7 = imageHeight / 5.67f
        // At 800x400: Rect(100, 70, 699, 395), giving 599 / 7 = 85 by 325 / 7 = 46 px cells.
        val rectF = Rect(offset.toInt(), offset7.toInt(), (imageWidth - offset).toInt(), (imageHeight - imageHeight / 82.25f).toInt())
        val cell = Cell(rectF.width() / 7, rectF.height() / 7)
        val listWeekDay = arrayListOf<String>()
        for (rows in 0 until 7) {
            for (columns in 0 until 7) {
                val indexData = (rows * 7) + columns
                if (calendarRows.size > indexData && !TextUtils.isEmpty(calendarRows[indexData].day)) {
                    val xCell = rectF.left + (cell.width * columns)
                    val yCell = rectF.top + (cell.height * rows)
                    // Selected entries get the 1 px-inset oval in colorWeek and their number in
                    // p5.
                    if (calendarRows[indexData].isSelected) {
                        drawBackgroundDay(context, canvas, xCell, yCell, cell, colorWeek, true)
                        val itemModel = calendarRows[indexData]
                        val loc1 = getLocationTextDay(rectF, xCell, yCell, cell, itemModel, p5)
                        // Horizontal shift of the selected day number, by style and digits
                        val j = when (calendar.style) {
                            // Style 1 applies the per-string nudge (3 for "11", 2 for the listed
                            // days, 1 otherwise); every other style uses 0.
                            1 -> when (calendarRows[indexData].day) {
                                "11" -> 3
                                "1", "10", "12", "13", "14", "15", "16", "17", "18", "19", "21", "31" -> 2
                                else -> 1
                            }
                            else -> 0
                        }
                        canvas.drawText(calendarRows[indexData].day, loc1.x.toFloat() - j, loc1.y.toFloat(), p5)
                    } else {
                        // Row 0 is measured and drawn with paintDayOfWeek, whose size depends on
                        // isSmallTplPrv.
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
                            // Past days are dimmed to 128 alpha; the paint is reset to 255
                            // otherwise, and a non-numeric day keeps the previous cell's value.
                            try {
                                if (calendarRows[indexData].day.isNotEmpty()) {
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

    /**
     * Medium layout with a faded abbreviated date header, today's number and full weekday name on
     * the left, and a 7x7 grid on the right reaching close to the top edge. isSmallTplPrv defaults
     * to false here and has no effect on this layout.
     */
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
        // fontBody, fontSubTitle and fontHeader are assigned exactly once in every branch of the
        // when below, which is what lets them be vals.
        val fontBody: Int
        val fontSubTitle: Int
        val fontHeader: Int
        var fontHeader2 = R.font.roboto_bold
        var fontBody2 = R.font.roboto_regular
        // Each style picks a header, subtitle and body font; unknown styles use roboto_bold for
        // all three.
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
        if (itemWidget.calendar!!.style != 1) {
            fontHeader2 = R.font.roboto_bold
            fontBody2 = R.font.roboto_regular
        }
        // mainColor is cl_3 or, when empty, cl_1; it fills the selection highlight and colours
        // column 0.
        val mainColor = if (itemWidget.calendar!!.cl_3.isEmpty()) itemWidget.calendar!!.cl_1 else itemWidget.calendar!!.cl_3
        // The returned list is copied into a new ArrayList; the request is short two-character
        // weekday names with Sunday first.
        val dataCalendar: MutableList<ItemCalendar> = ArrayList(
            DataConfig.getDataCalendarModel(
                isAddNameDayOfWeek = true,
                isShortNameDayOfWeek = true,
                type = FirstDayOfTheWeekType.sunday,
                numberShortCharacter = 2
            )
        )
        if (dataCalendar.isEmpty()) {
            return
        }
        // pDayNormal draws body days, pDaySelected the selected number in cl_2, pSunday row 0
        // (coloured per cell), label the day number and weekday, and header the date header.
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
        // Header size from the sample "Oct 2028" at (width / 6.19).toInt(), 129 at width 800;
        // alpha 128 is applied after setting the colour, so it is not overwritten.
        calculateMaxTextSize(header, "Oct 2028", (width.toFloat() / 6.19f).toInt())
        header.alpha = 128
        val rectHeader = Rect()
        // Short, all-caps date text; its width centres it in the left region of width / 2.38,
        // about 336 px at width 800.
        val txt_date = DataConfig.getDateStyle6(isAllCap = true, isShortMonthName = true)
        header.getTextBounds(txt_date, 0, txt_date.length, rectHeader)
        // Baseline at height / 1.34, about 298.5 at height 400, placing the header in the lower
        // left.
        canvas.drawText(
            txt_date,
            (width.toFloat() / 2.38f - rectHeader.width()) / 2.0f,
            height.toFloat() / 1.34f,
            header
        )
        val ft: Typeface? = ResourcesCompat.getFont(context, fontBody2)
        pDayNormal.typeface = ft
        // Body size from "5" at (width / 57.7).toInt(); pDaySelected copies it and pSunday adds 2.
        calculateMaxTextSize(pDayNormal, "5", (width.toFloat() / 57.7f).toInt())
        pDaySelected.textSize = pDayNormal.textSize
        pDaySelected.typeface = ft
        pSunday.textSize = pDayNormal.textSize + 2
        pSunday.typeface = ResourcesCompat.getFont(context, fontHeader2)
        label.typeface = ResourcesCompat.getFont(context, fontBody)
        // Today's number uses the body font sized from "12" at (width / 8.14).toInt(), 98 at width
        // 800.
        calculateMaxTextSize(label, "12", (width.toFloat() / 8.14f).toInt())
        val rectDate = Rect()
        val txt_dayOfCurrentMonth = DataConfig.getCurrentDayStr(true)
        label.getTextBounds(txt_dayOfCurrentMonth, 0, txt_dayOfCurrentMonth.length, rectDate)
        label.color = parseColorStrNotNull(itemWidget.calendar!!.cl_1)
        // Centred in the left region, baseline height / 1.73, about 231 at height 400.
        canvas.drawText(
            txt_dayOfCurrentMonth,
            (width.toFloat() / 2.38f - rectDate.width()) / 2.0f,
            height.toFloat() / 1.73f,
            label
        )
        // label is re-fonted and resized after the number is drawn, so the weekday drawing must
        // stay after the number drawing.
        label.typeface = ResourcesCompat.getFont(context, fontSubTitle)
        // Full weekday names are sized from "Thursday" at (width / 4.6).toInt(), 173 at width 800.
        calculateMaxTextSize(label, "Thursday", (width.toFloat() / 4.6f).toInt())
        val rectL = Rect()
        val txt_label = DataConfig.getDayOfWeek(isShort = false)
        label.getTextBounds(txt_label, 0, txt_label.length, rectL)
        // The weekday name reads cl_3 directly, with no fallback to cl_1.
        label.color = parseColorStrNotNull(itemWidget.calendar!!.cl_3)
        canvas.drawText(
            txt_label,
            (width.toFloat() / 2.38f - rectL.width()) / 2.0f,
            height.toFloat() / 3.98f,
            label
        )
        // Grid top is height / 11 here: at 800x400 this is Rect(370, 36, 780, 393), giving 58 x 51
        // px cells.
        val rectCalender = Rect((width.toFloat() / 2.16f).toInt(), (height.toFloat() / 11.0f).toInt(), (width.toFloat() - width.toFloat() / 41.18f).toInt(), (height.toFloat() - height.toFloat() / 65.8f).toInt())
        val wDay = rectCalender.width() / 7
        val hDay = rectCalender.height() / 7
        val sizeDay = Cell(wDay, hDay)
        val listOption: MutableList<ItemCalendar> = arrayListOf()
        for (i in 0..6) {
            for (j in 0..6) {
                val position = (i * 7) + j
                // Out-of-range and empty entries are skipped by the two nested checks.
                if (dataCalendar.size > position) {
                    if (!TextUtils.isEmpty(dataCalendar[position].day)) {
                        val x = rectCalender.left + (sizeDay.width * j)
                        val y = rectCalender.top + (sizeDay.height * i)
                        if (dataCalendar[position].isSelected) {
                            // Medium inset of 1 px, oval highlight in mainColor.
                            drawBackgroundDay(context, canvas, x, y, sizeDay, mainColor, true)
                            val loc = getLocationTextDay(rectCalender, x, y, sizeDay, dataCalendar[position], pDaySelected)
                            // Horizontal offset of the selected day text in style 1
                            val spanText = run {
                                // Only style 1 nudges the selected number; other styles use 0.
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
                            // Column 0 of row 0 uses mainColor; the other columns use cl_1, set on
                            // the shared paint before each draw.
                            val colorText =
                                if (j == 0) parseColorStrNotNull(mainColor) else parseColorStrNotNull(
                                    itemWidget.calendar!!.cl_1
                                )
                            pSunday.color = colorText
                            if (dataCalendar[position].day.length == 1) {
                                canvas.drawText(dataCalendar[position].day, loc.x - 1, loc.y, pSunday)
                            } else {
                                canvas.drawText(dataCalendar[position].day, loc.x, loc.y, pSunday)
                            }
                        } else {
                            val loc = getLocationTextDay(rectCalender, x, y, sizeDay, dataCalendar[position], pDayNormal)
                            // The colour is set before the past-day alpha, because assigning a
                            // colour also replaces the alpha channel.
                            pDayNormal.color = if (j == 0) parseColorStrNotNull(mainColor) else parseColorStrNotNull(itemWidget.calendar!!.cl_1)
                            try {
                                if (dataCalendar[position].day.isNotEmpty()) {
                                    // Days below today's date get alpha 128, others 255;
                                    // non-numeric strings are caught and keep the previous value.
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

    /**
     * Fills the highlight behind a selected day: a square of side min(width, height) centred in
     * the cell, inset on each side, drawn as an oval by default or a rounded rectangle when isOval
     * is false.
     */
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
        // An empty colour string draws nothing, so the selected day then shows only its number.
        if (TextUtils.isEmpty(backgroundColor)) {
            return
        }
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither
        paint.color = parseColorStrNotNull(backgroundColor)
        // Square side is the shorter cell edge: a 58 x 46 cell gives 46.
        val size = min(sizeDay.width, sizeDay.height).toFloat()
        // Corner radius is one sixth of the side (46 / 6 ≈ 7.67); only the rounded-rectangle path
        // uses it.
        val radius = size / 6f
        // The square is centred along the longer axis: for a 58 x 46 cell, x = xCell + (58 - 46) /
        // 2 = xCell + 6 and y stays yCell.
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
        // Medium callers pass isMedium true for a 1 px inset; small callers keep the default 2 px.
        val pading = if (isMedium) 1 else 2
        // For the 58 x 46 medium cell: RectF(xCell + 7, yCell + 1, xCell + 51, yCell + 45).
        val recf = RectF(x + pading, y + pading, x + size - pading, y + size - pading)
        if (!isOval) {
            canvas.drawRoundRect(recf, radius, radius, paint)
        } else {
            canvas.drawOval(recf, paint)
        }
    }

    /**
     * Returns the drawText origin that centres the day string in its cell, measured with the same
     * paint that will draw it so size and typeface match.
     */
    private fun getLocationTextDay(rectCalender: Rect, xCell: Int, yCell: Int, sizeDay: Cell, itemCalendar: ItemCalendar, paint: Paint): Location {
        val rectD = Rect()
        // Bounds depend on the paint's size and typeface but not its colour or alpha, which
        // callers may change afterwards.
        paint.getTextBounds(itemCalendar.day, 0, itemCalendar.day.length, rectD)
        // Horizontal centring: a 14 px wide "12" in a 58 px cell gives x = xCell + 22.
        val xText = xCell + (sizeDay.width - rectD.width()) / 2f
        // The baseline sits half the text height below the cell's centre: a 10 px tall glyph in a
        // 46 px cell gives y = yCell + 28.
        val yText = yCell + (sizeDay.height + rectD.height()) / 2f
        return Location(xText, yText)
    }
}
