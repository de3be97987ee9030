/*
 * Draws a digital clock onto a Canvas in five small layouts and five medium layouts. The
 * background bitmap is used only for its width and height. Each public method picks typefaces from
 * the clock's style number, builds new TextPaints coloured from the clock's colour strings, and
 * sizes them against fractions of that width. It then measures the live strings with getTextBounds
 * and draws them at positions derived from those measurements and the bitmap size. The object
 * holds no fields, so calls share no state. The time, AM/PM flag, weekday and date are fetched
 * from DataConfig on each call, so repeated calls can draw different text.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.extension.calculateMaxTextSize
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

/**
 * 数字时钟小组件绘制帮助类
 */
object TimeMaker {

    /**
     * 绘制数字时钟小组件-1-小
     */
    fun drawBitmapDigitalWidgetSmall1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // digital_clock is asserted non-null with !!, so a widget without a digital clock throws
        // NullPointerException here. The style number only chooses the font resource. Every branch
        // forwards the same other arguments to the inner method, and any style outside 1..8 gets
        // roboto_regular, as style 1 does.
        when (itemWidget.digital_clock!!.style) {
            1 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.roboto_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            2 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.stardos_stencil_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            // In this single-line table style 3 is sansita_swashed_regular and style 4 is
            // rajdhani_medium. The two-part and three-part small layouts below map style 3 to
            // rajdhani_medium and style 4 to sarabun_regular, so the same style number can render
            // in different fonts across layouts.
            3 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.sansita_swashed_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            4 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.rajdhani_medium,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            5 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.sarpanch_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            6 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.s_t_i_x_two_text_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            7 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.zen_antique_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            8 -> {
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.cambo_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
            else -> {
                // Zero, negative or unknown style values land here and still produce a drawing,
                // using the style 1 font.
                drawBitmapDigitalWidgetSmall1Inner(
                    context,
                    canvas,
                    bmW,
                    bmH,
                    R.font.roboto_regular,
                    itemWidget,
                    sizeType,
                    isSmallTplPrv
                )
            }
        }
    }

    /**
     * 绘制数字时钟小组件-1-小-内部
     */
    private fun drawBitmapDigitalWidgetSmall1Inner(
        context: Context,
        canvas: Canvas,
        bmW: Int,
        bmH: Int,
        @FontRes fontRes: Int,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // A new paint is built on every call, so no size or typeface carries over from an earlier
        // render. The colour string cl_time is turned into a colour int by parseColorStrNotNull.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
            // 加载字体
            typeface = ResourcesCompat.getFont(context, fontRes)
        }

        // The width bound for the sample "10:05" is two thirds of the bitmap width. For example,
        // bmW 300 gives 200.0, which is truncated to 200 when passed on.
        val mMaxTextSize = bmW / 1.5F

        // This must run before getTextBounds below, because the bounds are measured with whatever
        // state this call leaves on the paint. The sample string, not the live time, is what it
        // receives.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            mMaxTextSize.toInt()
        )

        // 绘制样式-时间
        val mRectTime = Rect()
        // The 12-hour flag, short-hour flag and separator from the clock settings shape the
        // string. The layout below is computed from this real string, so its width can vary from
        // minute to minute.
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // Fills mRectTime with the pixel bounds of the actual string. Only its width and height
        // are used below.
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        // Horizontal centring uses the measured width. A 300 px bitmap and a 180 px wide string
        // give (300 - 180) / 2 = 60. It is a var because the leading-1 nudge below may replace it.
        var mPositionTimeX = (bmW - mRectTime.width()) / 2F
        // The baseline is bmH - (bmH - h) / 2, which equals (bmH + h) / 2. With bmH 300 and h 60
        // the baseline is 180, so a glyph box resting on the baseline spans 120..180 and sits in
        // the vertical middle.
        val mPositionTimeY = bmH - (bmH - mRectTime.height()) / 2F

        // An empty time string skips the nudge and is drawn at the centred x.
        if (strHourMinute.isNotEmpty()) {
            // 最小化widget选择框中不执行以下代码；首位是1时横坐标按样式微调
            if (!isSmallTplPrv && strHourMinute.startsWith("1", true)) {
                // The nudges are fixed pixel amounts subtracted from the centred x and are not
                // scaled with bmW. Styles 1 and 2 subtract 10, style 3 subtracts 2, and styles 5,
                // 7 and every other style subtract 4. With the centred x of 60 above, style 1
                // draws at 50.
                when (itemWidget.digital_clock!!.style) {
                    5 -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 4
                    }
                    7 -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 4
                    }
                    1 -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 10
                    }
                    2 -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 10
                    }
                    3 -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 2
                    }
                    else -> {
                        mPositionTimeX = (bmW - mRectTime.width()) / 2F - 4
                    }
                }
            }
        }

        // 绘制文字-时间
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY, // 文字基线
            textPaint4Time
        )
    }

    /**
     * 绘制数字时钟小组件-2-小
     */
    fun drawBitmapDigitalWidgetSmall2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // One typeface from this table is shared by the time and AM/PM paints. Unknown styles fall
        // back to roboto_regular.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.stardos_stencil_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarabun_regular
            5 -> R.font.sarpanch_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        // Two paints are kept because the time and the AM/PM marker are sized against different
        // samples and bounds. Both take their colour from cl_time.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4AmPm = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }

        // A float copy of the width, so the bounds, the gap and the centring below use fractional
        // division.
        val widthM = bmW.toFloat()

        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The time bound is width / 2.3, for example 460 / 2.3 = 200. The marker bound below is
        // width / 5.07, about 90 at the same width, which keeps the marker smaller than the
        // digits.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 2.3F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // The time must be measured before the group can be centred, since its width enters the x
        // formula below.
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)

        // 样式-字母
        textPaint4AmPm.typeface = typeface
        // The sample here is always "AM", while the string measured and drawn below may be "PM".
        textPaint4AmPm.calculateMaxTextSize(
            "AM",
            (widthM / 5.07F).toInt()
        )
        val mRectAmPm = Rect()
        // AM或PM
        val isAM = DataConfig.isAM()
        // The marker comes from DataConfig.isAM() and does not depend on is12hTimeFormat, so this
        // layout draws AM or PM even when the hour string is in 24-hour form.
        val strAmPm = if (isAM) "AM" else "PM"
        textPaint4AmPm.getTextBounds(strAmPm, 0, strAmPm.length, mRectAmPm)

        // The gap between time and marker is width / 18.4, which is 25 px at 460 px wide.
        val mPositionTimeAMPMSpace = widthM / 18.4F
        // Centres the whole group of time, gap and marker. With time 200, gap 25 and marker 60 on
        // a 460 px bitmap, x = (460 - 285) / 2 = 87.5.
        val mPositionTimeX =
            (widthM - (mRectTime.width() + mPositionTimeAMPMSpace + mRectAmPm.width())) / 2F
        // Vertical centring uses the time's height only. The marker is drawn on the same baseline,
        // so its bottom lines up with the digits.
        val mPositionTimeY = bmH - (bmH - mRectTime.height()) / 2F

        // 绘制样式-时间
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )
        // The marker starts where the time's measured width ends plus the gap: 87.5 + 200 + 25 =
        // 312.5 in the example above.
        canvas.drawText(
            strAmPm,
            mPositionTimeX + mRectTime.width() + mPositionTimeAMPMSpace,
            mPositionTimeY,
            textPaint4AmPm
        )
    }

    /**
     * 绘制数字时钟小组件-3-小
     */
    fun drawBitmapDigitalWidgetSmall3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // This is the same font table as the two-part small layout. The time, AM/PM and date
        // paints all get the one typeface loaded below.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.stardos_stencil_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarabun_regular
            5 -> R.font.sarpanch_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4AmPm = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        // The date paint takes its colour from cl_date, so the date line can be coloured apart
        // from the time and marker, which both use cl_time.
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // These bounds are narrower than in the two-part layout, which leaves vertical room for
        // the date line. The time bound is width / 2.57, about 179 at 460 px, and the marker bound
        // is width / 7.3, about 63.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 2.57F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // These bounds feed both the group centring and the marker's x offset, so they must be
        // measured before either draw.
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)

        textPaint4AmPm.typeface = typeface
        textPaint4AmPm.calculateMaxTextSize(
            "AM",
            (widthM / 7.3F).toInt()
        )

        val mRectAmPm = Rect()
        // AM或PM
        val isAM = DataConfig.isAM()
        val strAmPm = if (isAM) "AM" else "PM"
        // mRectAmPm gets its own Rect because mRectTime still has to hold the time's width when
        // the marker's x is computed.
        textPaint4AmPm.getTextBounds(strAmPm, 0, strAmPm.length, mRectAmPm)

        // The gap is width / 20.59, about 22 px at 460 px wide.
        val mPositionTimeAMPMSpace = widthM / 20.59F
        val mPositionTimeX =
            (widthM - (mRectTime.width() + mPositionTimeAMPMSpace + mRectAmPm.width())) / 2F
        // Baselines here are fixed fractions of the height, not centred on the measured text. For
        // bmH 300 the time sits at 300 / 2.05 ≈ 146 and the date further down at 300 / 1.61 ≈ 186.
        val mPositionTimeY = bmH.toFloat() / 2.05F

        // 绘制样式-时间
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )
        // The marker's x continues from the measured time width plus the gap, the same as in the
        // two-part layout.
        canvas.drawText(
            strAmPm,
            mPositionTimeX + mRectTime.width() + mPositionTimeAMPMSpace,
            mPositionTimeY,
            textPaint4AmPm
        )

        textPaint4Date.typeface = typeface
        // The date is sized against the sample "Thu, Oct 12" with a bound of width / 1.96, about
        // 234 px at 460 px wide.
        textPaint4Date.calculateMaxTextSize(
            "Thu, Oct 12",
            (widthM / 1.96F).toInt()
        )
        val mRectDate = Rect()
        // getDateStyle2 receives isShortHourFormat, the same flag passed for the hour string, so
        // one setting affects both strings.
        val strDate = DataConfig.getDateStyle2(itemWidget.digital_clock!!.isShortHourFormat)
        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectDate)
        // The date is centred on its own measured width, independently of the time group's x.
        val mPositionDataX = (widthM - mRectDate.width()) / 2F
        val mPositionDataY = bmH.toFloat() / 1.61F
        canvas.drawText(
            strDate,
            mPositionDataX,
            mPositionDataY,
            textPaint4Date
        )
    }

    /**
     * 绘制数字时钟小组件-4-小
     */
    fun drawBitmapDigitalWidgetSmall4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // Three font tables are used: one for the time, one for the weekday and one for the date.
        // For styles 1 and 2 the weekday gets pacifico_regular while the date gets roboto_regular.
        // From style 3 to 8 the weekday and date tables match, and unknown styles use
        // roboto_regular for all three lines.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_serif_bold
            3 -> R.font.scheherazade_new_bold
            4 -> R.font.rajdhani_medium
            5 -> R.font.shippori_mincho_bold
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val pacifico = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.pacifico_regular
            2 -> R.font.pacifico_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val robotoDate = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        // Three paints, coloured from cl_time, cl_dow and cl_date, give each line its own colour
        // setting.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4Week = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The time bound is width / 1.67, about 179 at 300 px. This layout has no AM/PM marker
        // sharing the time line.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 1.67F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        // 首位是1时，部分样式的横坐标微调
        var mPositionTimeX: Float
        // Here the leading-1 nudge applies only to styles 1 and 4, as a fixed 4 px. Unlike the
        // single-line layouts, this check does not look at isSmallTplPrv, and every other case
        // uses the plain centred x.
        mPositionTimeX = if (strHourMinute.startsWith("1", true)) {
            when (itemWidget.digital_clock!!.style) {
                1, 4 -> {
                    (widthM - mRectTime.width()) / 2F - 4
                }
                else -> {
                    (widthM - mRectTime.width()) / 2F
                }
            }
        } else {
            (widthM - mRectTime.width()) / 2F
        }
        // Lines run top to bottom in this layout. Traced with bmH 300: time baseline 300 / 2.59 ≈
        // 116, weekday 300 / 1.69 ≈ 178, date 300 / 1.33 ≈ 226.
        val mPositionTimeY = bmH.toFloat() / 2.59F
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )

        // The weekday uses its own font table and is sized against "Thursday" with a bound of
        // width / 1.7, about 176 at 300 px.
        textPaint4Week.typeface = ResourcesCompat.getFont(context, pacifico)
        textPaint4Week.calculateMaxTextSize(
            "Thursday",
            (widthM / 1.7F).toInt()
        )
        val strWeek = DataConfig.getDayOfWeek(false) // 完整英文单词
        // mRectTime is reused and overwritten here. That only works because the time's x was
        // already computed and the time already drawn above.
        textPaint4Week.getTextBounds(strWeek, 0, strWeek.length, mRectTime)
        val mPositionWeekX = (widthM - mRectTime.width()) / 2F
        val mPositionWeekY = bmH.toFloat() / 1.69F
        canvas.drawText(
            strWeek,
            mPositionWeekX,
            mPositionWeekY,
            textPaint4Week
        )

        textPaint4Date.typeface = ResourcesCompat.getFont(context, robotoDate)
        // The date is sized against "October 12" with a bound of width / 2.59, about 116 at 300
        // px, which makes it the narrowest of the three lines.
        textPaint4Date.calculateMaxTextSize(
            "October 12",
            (widthM / 2.59F).toInt()
        )
        // getDateStyle1 takes no arguments, so this date line does not follow any of the clock's
        // format flags.
        val strDate = DataConfig.getDateStyle1()  // 完整的“日期”

        // This is the third use of mRectTime; it now holds the date's bounds in place of the
        // weekday's.
        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectTime)
        // Every line is centred on the bitmap's horizontal midpoint using its own measured width.
        val mPositionDataX = (widthM - mRectTime.width()) / 2F
        val mPositionDataY = bmH.toFloat() / 1.33F
        canvas.drawText(
            strDate,
            mPositionDataX,
            mPositionDataY,
            textPaint4Date
        )
    }

    /**
     * 绘制数字时钟小组件-5-小
     */
    fun drawBitmapDigitalWidgetSmall5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // The three font tables and the three size bounds are identical to the previous layout.
        // Only the baselines differ, so the lines change places while keeping their sizes.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_serif_bold
            3 -> R.font.scheherazade_new_bold
            4 -> R.font.rajdhani_medium
            5 -> R.font.shippori_mincho_bold
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val pacifico = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.pacifico_regular
            2 -> R.font.pacifico_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val robotoDate = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4Week = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // Time bound width / 1.67, weekday bound width / 1.7 and date bound width / 2.59 repeat
        // the previous layout's values exactly.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 1.67F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        // 首位是1时，部分样式的横坐标微调
        var mPositionTimeX: Float
        // Styles 1 and 4 shift 4 px left when the time begins with "1", whatever the value of
        // isSmallTplPrv.
        mPositionTimeX = if (strHourMinute.startsWith("1", true)) {
            when (itemWidget.digital_clock!!.style) {
                1, 4 -> {
                    (widthM - mRectTime.width()) / 2F - 4
                }
                else -> {
                    (widthM - mRectTime.width()) / 2F
                }
            }
        } else {
            (widthM - mRectTime.width()) / 2F
        }
        // The baselines put the time at the bottom. For bmH 300: weekday 300 / 3.64 ≈ 82, date 300
        // / 2.25 ≈ 133, time 300 / 1.29 ≈ 233. Draw order does not follow vertical order, because
        // each line is placed only by its own baseline.
        val mPositionTimeY = bmH.toFloat() / 1.29F
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )

        textPaint4Week.typeface = ResourcesCompat.getFont(context, pacifico)
        textPaint4Week.calculateMaxTextSize(
            "Thursday",
            (widthM / 1.7F).toInt()
        )
        val strWeek = DataConfig.getDayOfWeek(false) // 完整英文单词
        // This overwrites mRectTime, which is safe only because the time has already been drawn.
        textPaint4Week.getTextBounds(strWeek, 0, strWeek.length, mRectTime)
        val mPositionWeekX = (widthM - mRectTime.width()) / 2F
        val mPositionWeekY = bmH.toFloat() / 3.64F
        canvas.drawText(
            strWeek,
            mPositionWeekX,
            mPositionWeekY,
            textPaint4Week
        )

        textPaint4Date.typeface = ResourcesCompat.getFont(context, robotoDate)
        textPaint4Date.calculateMaxTextSize(
            "October 12",
            (widthM / 2.59F).toInt()
        )
        val strDate = DataConfig.getDateStyle1()  // 完整的“日期”

        // mRectTime now takes the date's bounds, after the weekday has been drawn.
        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectTime)
        val mPositionDataX = (widthM - mRectTime.width()) / 2F
        // With the weekday at about 82 and the date at about 133, both lines sit above the time's
        // baseline of about 233 for bmH 300.
        val mPositionDataY = bmH.toFloat() / 2.25F
        canvas.drawText(
            strDate,
            mPositionDataX,
            mPositionDataY,
            textPaint4Date
        )
    }

    /**
     * 绘制数字时钟小组件-1-中
     */
    fun drawBitmapDigitalWidgetMedium1(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // This lookup gives the same style-to-font mapping as the small single-line dispatcher,
        // written as one table instead of separate calls.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.stardos_stencil_regular
            3 -> R.font.sansita_swashed_regular
            4 -> R.font.rajdhani_medium
            5 -> R.font.sarpanch_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        // The typeface is set inside apply, so the paint is fully configured before the size
        // calculation below.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
            // 加载字体
            typeface = ResourcesCompat.getFont(context, roboto)
        }

        // The bound is two thirds of bmW, as in the small single-line layout; bmW 600 gives 400.
        val mMaxTextSize = bmW / 1.5F

        textPaint4Time.calculateMaxTextSize(
            "10:05",
            mMaxTextSize.toInt()
        )

        // 绘制样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // The measured bounds give the width for centring and the height for the baseline formula
        // below.
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        var mPositionTimeX = (bmW - mRectTime.width()) / 2F
        // The baseline uses the same formula as the small variant, (bmH + h) / 2; bmH 300 with h
        // 80 gives 190.
        val mPositionTimeY = bmH - (bmH - mRectTime.height()) / 2F

        // 最小化widget选择框中不执行以下代码；首位是1时横坐标按样式微调
        if (strHourMinute.isNotEmpty()) {
            if (!isSmallTplPrv && strHourMinute.startsWith("1", true)) {
                // The medium nudges are larger fixed pixel amounts: 20 for styles 1 and 2, 4 for
                // style 3 and 16 for every other style. For example, a centred x of 100 becomes 80
                // for style 1. The nudge is skipped when isSmallTplPrv is true or the string is
                // empty.
                mPositionTimeX = when (itemWidget.digital_clock!!.style) {
                    3 -> {
                        (bmW - mRectTime.width()) / 2F - 4
                    }
                    1, 2 -> {
                        (bmW - mRectTime.width()) / 2F - 20
                    }
                    else -> {
                        (bmW - mRectTime.width()) / 2F - 16
                    }
                }
            }
        }

        // 绘制文字-时间
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY, // 文字基线
            textPaint4Time
        )
    }

    /**
     * 绘制数字时钟小组件-2-中
     */
    fun drawBitmapDigitalWidgetMedium2(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // This table maps style 3 to sansita_swashed_regular, unlike the small two-part layout, so
        // the same style renders differently at the two sizes.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.stardos_stencil_regular
            3 -> R.font.sansita_swashed_regular
            4 -> R.font.rajdhani_medium
            5 -> R.font.sarpanch_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        // The time and the AM/PM marker each get their own paint; both take cl_time as their
        // colour.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4AmPm = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()

        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The bounds are width / 2.46 for the time and width / 6.14 for the marker, with a gap of
        // width / 19.44 below. At 600 px wide these are about 243, 97 and 31 px.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 2.46F).toInt()
        )

        // 绘制样式-时间
        val mRectTime = Rect()
        val mStrHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // The time's width is needed both for centring the group and for the marker's x, so it is
        // measured before either is computed.
        textPaint4Time.getTextBounds(mStrHourMinute, 0, mStrHourMinute.length, mRectTime)

        // 绘制样式-字母
        textPaint4AmPm.typeface = typeface
        textPaint4AmPm.calculateMaxTextSize(
            "AM",
            (widthM / 6.14F).toInt()
        )
        val mRectAmPm = Rect()
        // AM或PM
        val isAM = DataConfig.isAM()
        val strAmPm = if (isAM) "AM" else "PM"
        // The marker's own bounds go into a separate Rect so the time's measurement stays intact.
        textPaint4AmPm.getTextBounds(strAmPm, 0, strAmPm.length, mRectAmPm)

        // 时间与AM/PM之间的间距
        val mPositionTimeAMPMSpace = widthM / 19.44F
        // The group is centred as in the small two-part layout: time width, gap and marker width
        // are summed and the remaining space is split evenly on both sides.
        val mPositionTimeX =
            (widthM - (mRectTime.width() + mPositionTimeAMPMSpace + mRectAmPm.width())) / 2F
        // Vertical centring uses the time's height alone, and the marker shares that baseline.
        val mPositionTimeY = bmH - (bmH - mRectTime.height()) / 2F

        // 绘制样式-时间
        canvas.drawText(
            mStrHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )
        // The marker starts after the measured time width plus the gap.
        canvas.drawText(
            strAmPm,
            mPositionTimeX + mRectTime.width() + mPositionTimeAMPMSpace,
            mPositionTimeY,
            textPaint4AmPm
        )
    }

    /**
     * 绘制数字时钟小组件-3-中
     */
    fun drawBitmapDigitalWidgetMedium3(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // One typeface from this table is shared by the time, AM/PM and date paints.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.stardos_stencil_regular
            3 -> R.font.sansita_swashed_regular
            4 -> R.font.rajdhani_medium
            5 -> R.font.sarpanch_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4AmPm = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        // The date paint is coloured from cl_date, separately from the time and marker.
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The time bound is width / 3.36 and the marker bound width / 10, about 179 and 60 px at
        // 600 px wide. These keep the group short enough to leave room for the date line
        // underneath.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 3.36F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        // The bounds must be taken before the group's x is computed below.
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)

        textPaint4AmPm.typeface = typeface
        textPaint4AmPm.calculateMaxTextSize(
            "AM",
            (widthM / 10F).toInt()
        )

        val mRectAmPm = Rect()
        // AM或PM
        val isAM = DataConfig.isAM()
        val strAmPm = if (isAM) "AM" else "PM"
        textPaint4AmPm.getTextBounds(strAmPm, 0, strAmPm.length, mRectAmPm)

        // The gap is width / 29.17, about 21 px at 600 px wide.
        val mPositionTimeAMPMSpace = widthM / 29.17F
        val mPositionTimeX =
            (widthM - (mRectTime.width() + mPositionTimeAMPMSpace + mRectAmPm.width())) / 2F
        // The baselines are fixed fractions of the height. For bmH 300 the time sits at 300 / 2.03
        // ≈ 148 and the date at 300 / 1.47 ≈ 204.
        val mPositionTimeY = bmH.toFloat() / 2.03F

        // 绘制样式-时间
        canvas.drawText(
            strHourMinute,
            mPositionTimeX,
            mPositionTimeY,
            textPaint4Time
        )
        // The marker's x is the group start plus the measured time width plus the gap.
        canvas.drawText(
            strAmPm,
            mPositionTimeX + mRectTime.width() + mPositionTimeAMPMSpace,
            mPositionTimeY,
            textPaint4AmPm
        )


        textPaint4Date.typeface = typeface
        // The date is sized against "Thu, Oct 12" with a bound of width / 2.66, about 226 px at
        // 600 px wide.
        textPaint4Date.calculateMaxTextSize(
            "Thu, Oct 12",
            (widthM / 2.66F).toInt()
        )
        val mRectDate = Rect()
        // As in the small layout with a date line, the hour string's isShortHourFormat flag is
        // also passed to getDateStyle2.
        val strDate = DataConfig.getDateStyle2(itemWidget.digital_clock!!.isShortHourFormat)
        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectDate)
        // The date is centred on its own measured width, independently of the time group.
        val mPositionDataX = (widthM - mRectDate.width()) / 2F
        val mPositionDataY = bmH.toFloat() / 1.47F
        canvas.drawText(
            strDate, mPositionDataX, mPositionDataY,
            textPaint4Date
        )
    }

    /**
     * 绘制数字时钟小组件-4-中
     */
    fun drawBitmapDigitalWidgetMedium4(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // These are the same three font tables as the small three-line layouts: one each for time,
        // weekday and date.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_serif_bold
            3 -> R.font.scheherazade_new_bold
            4 -> R.font.rajdhani_medium
            5 -> R.font.shippori_mincho_bold
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val pacifico = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.pacifico_regular
            2 -> R.font.pacifico_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val robotoDate = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        // Each line gets its own paint and colour: cl_time, cl_dow and cl_date.
        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4Week = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The bounds for the medium three-line layouts are width / 2.68 for the time, / 3.07 for
        // the weekday and / 4.5 for the date. At 600 px wide these are about 224, 195 and 133.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 2.68F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        // 首位是1时，部分样式的横坐标微调
        var mPositionTimeX: Float
        // The leading-1 nudge is 8 px here for styles 1 and 4, double the small three-line value.
        // It is again not gated by isSmallTplPrv.
        mPositionTimeX = if (strHourMinute.startsWith("1", true)) {
            when (itemWidget.digital_clock!!.style) {
                1, 4 -> {
                    (widthM - mRectTime.width()) / 2F - 8
                }
                else -> {
                    (widthM - mRectTime.width()) / 2F
                }
            }
        } else {
            (widthM - mRectTime.width()) / 2F
        }
        // Lines run top to bottom. With bmH 300: time 300 / 2.47 ≈ 121, weekday 300 / 1.57 ≈ 191,
        // date 300 / 1.26 ≈ 238.
        val mPositionTimeY = bmH.toFloat() / 2.47F
        canvas.drawText(strHourMinute, mPositionTimeX, mPositionTimeY, textPaint4Time)

        // The weekday typeface comes from its own table, so styles 1 and 2 use pacifico_regular
        // for this line only.
        textPaint4Week.typeface = ResourcesCompat.getFont(context, pacifico)
        textPaint4Week.calculateMaxTextSize(
            "Thursday",
            (widthM / 3.07F).toInt()
        )
        val strWeek = DataConfig.getDayOfWeek(false) // 完整英文单词
        // mRectTime is reused for the weekday and then for the date. Each measurement is used
        // immediately after it is taken, before the next overwrite.
        textPaint4Week.getTextBounds(strWeek, 0, strWeek.length, mRectTime)
        val mPositionWeekX = (widthM - mRectTime.width()) / 2F
        val mPositionWeekY = bmH.toFloat() / 1.57F
        canvas.drawText(strWeek, mPositionWeekX, mPositionWeekY, textPaint4Week)

        textPaint4Date.typeface = ResourcesCompat.getFont(context, robotoDate)
        // The date bound of width / 4.5 is about 133 px at 600 px wide for the sample "October
        // 12".
        textPaint4Date.calculateMaxTextSize(
            "October 12",
            (widthM / 4.5F).toInt()
        )
        // getDateStyle1 takes no arguments, so the date line ignores the clock's format flags.
        val strDate = DataConfig.getDateStyle1()  // 完整的“日期”

        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectTime)
        val mPositionDataX = (widthM - mRectTime.width()) / 2F
        // The date is the lowest line in this layout, at 300 / 1.26 ≈ 238 for bmH 300.
        val mPositionDataY = bmH.toFloat() / 1.26F
        canvas.drawText(strDate, mPositionDataX, mPositionDataY, textPaint4Date)
    }

    /**
     * 绘制数字时钟小组件-5-中
     */
    fun drawBitmapDigitalWidgetMedium5(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean
    ) {
        // 背景图的宽高
        val bmW = bmBackground.width
        val bmH = bmBackground.height

        // The font tables and size bounds repeat the previous medium layout. Only the baselines
        // differ, which moves the time to the bottom.
        @FontRes val roboto = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_serif_bold
            3 -> R.font.scheherazade_new_bold
            4 -> R.font.rajdhani_medium
            5 -> R.font.shippori_mincho_bold
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val pacifico = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.pacifico_regular
            2 -> R.font.pacifico_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }
        @FontRes val robotoDate = when (itemWidget.digital_clock!!.style) {
            1 -> R.font.roboto_regular
            2 -> R.font.roboto_regular
            3 -> R.font.rajdhani_medium
            4 -> R.font.sarpanch_regular
            5 -> R.font.sarabun_regular
            6 -> R.font.s_t_i_x_two_text_regular
            7 -> R.font.zen_antique_regular
            8 -> R.font.cambo_regular
            else -> R.font.roboto_regular
        }

        val textPaint4Time = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_time.parseColorStrNotNull()
        }
        val textPaint4Week = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_dow.parseColorStrNotNull()
        }
        val textPaint4Date = TextPaint().apply {
            // 打开抗锯齿功能
            isAntiAlias = true
            // 文本颜色
            color = itemWidget.digital_clock!!.cl_date.parseColorStrNotNull()
        }

        val widthM = bmW.toFloat()
        val typeface = ResourcesCompat.getFont(context, roboto)
        textPaint4Time.typeface = typeface
        // The time bound is width / 2.68, the same as the previous medium layout.
        textPaint4Time.calculateMaxTextSize(
            "10:05",
            (widthM / 2.68F).toInt()
        )

        // 样式-时间
        val mRectTime = Rect()
        val strHourMinute = DataConfig.getHourMinute(
            itemWidget.digital_clock!!.is12hTimeFormat,
            itemWidget.digital_clock!!.isShortHourFormat,
            itemWidget.digital_clock!!.separate
        )
        textPaint4Time.getTextBounds(strHourMinute, 0, strHourMinute.length, mRectTime)
        // 首位是1时，部分样式的横坐标微调
        var mPositionTimeX: Float
        // Styles 1 and 4 move 8 px left when the string starts with "1"; all other cases stay
        // centred.
        mPositionTimeX = if (strHourMinute.startsWith("1", true)) {
            when (itemWidget.digital_clock!!.style) {
                1, 4 -> {
                    (widthM - mRectTime.width()) / 2F - 8
                }
                else -> {
                    (widthM - mRectTime.width()) / 2F
                }
            }
        } else {
            (widthM - mRectTime.width()) / 2F
        }
        // The time is the lowest line here. With bmH 300: weekday 300 / 3.13 ≈ 96, date 300 / 2.1
        // ≈ 143, time 300 / 1.23 ≈ 244.
        val mPositionTimeY = bmH.toFloat() / 1.23F
        canvas.drawText(strHourMinute, mPositionTimeX, mPositionTimeY, textPaint4Time)

        // The weekday is sized against "Thursday" with a bound of width / 3.07, as in the previous
        // medium layout.
        textPaint4Week.typeface = ResourcesCompat.getFont(context, pacifico)
        textPaint4Week.calculateMaxTextSize(
            "Thursday",
            (widthM / 3.07F).toInt()
        )
        val strWeek = DataConfig.getDayOfWeek(false) // 完整英文单词
        // This overwrites mRectTime after the time has already been drawn.
        textPaint4Week.getTextBounds(strWeek, 0, strWeek.length, mRectTime)
        val mPositionWeekX = (widthM - mRectTime.width()) / 2F
        val mPositionWeekY = bmH.toFloat() / 3.13F
        canvas.drawText(strWeek, mPositionWeekX, mPositionWeekY, textPaint4Week)

        textPaint4Date.typeface = ResourcesCompat.getFont(context, robotoDate)
        // The date is sized against "October 12" with a bound of width / 4.5.
        textPaint4Date.calculateMaxTextSize(
            "October 12",
            (widthM / 4.5F).toInt()
        )
        val strDate = DataConfig.getDateStyle1()  // 完整的“日期”

        // mRectTime now holds the date's bounds.
        textPaint4Date.getTextBounds(strDate, 0, strDate.length, mRectTime)
        // All three lines are centred on the bitmap's horizontal midpoint, each by its own
        // measured width.
        val mPositionDataX = (widthM - mRectTime.width()) / 2F
        val mPositionDataY = bmH.toFloat() / 2.1F
        canvas.drawText(strDate, mPositionDataX, mPositionDataY, textPaint4Date)
    }
}
