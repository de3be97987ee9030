/*
 * Maps numeric style choices saved for a widget to Android resources, and produces the date, time,
 * battery and calendar-grid values that the widget renderers draw. The lookup methods turn a font,
 * color, border, shape, frame or analog-clock index into a resource, and each has its own fallback
 * for out-of-range values. drawBitmapWidget sends one render request to TimeMaker or
 * CalendarMaker, chosen by category, widget size and template number; the chosen renderer draws
 * onto the supplied canvas. The time and date helpers read the clock and default locale on every
 * call and keep no state, and the isMMDD-style predicates choose field order by comparing the
 * default locale with fixed lists. getDataCalendarModel builds a flat list of ItemCalendar cells
 * for a seven-column month grid.
 */
package com.mx.lanlelin.widget.photowidget.config

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.model.ItemCalendar
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.CalendarMaker
import com.mx.lanlelin.widget.photowidget.util.TimeMaker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Holds no fields. Every method works only from its arguments plus the current clock, default
 * locale or battery service, so the methods can be called in any order.
 */
object DataConfig {
    /**
     * Maps a font index to a bundled typeface. Indices 0 to 33 each pick one font, and any other
     * value, including negatives, falls back to nunito_bold. For example, index 12 gives
     * amatic_sc_bold and index 34 gives nunito_bold. The trailing !! turns a null from
     * ResourcesCompat.getFont into a NullPointerException, so callers get a non-null Typeface or
     * an exception, never null.
     */
    fun getTypefaceLink(context: Context, index: Int): Typeface {
        return when (index) {
            0 -> {
                ResourcesCompat.getFont(context, R.font.roboto)
            }

            1 -> {
                ResourcesCompat.getFont(context, R.font.nunito_medium)
            }

            2 -> {
                ResourcesCompat.getFont(context, R.font.bungee_shade)
            }

            3 -> {
                ResourcesCompat.getFont(context, R.font.changa_medium)
            }

            4 -> {
                ResourcesCompat.getFont(context, R.font.crimson_pro)
            }

            5 -> {
                ResourcesCompat.getFont(context, R.font.butcherman)
            }

            6 -> {
                ResourcesCompat.getFont(context, R.font.exo2)
            }

            7 -> {
                ResourcesCompat.getFont(context, R.font.finger_paint)
            }

            8 -> {
                ResourcesCompat.getFont(context, R.font.fira_code)
            }

            9 -> {
                ResourcesCompat.getFont(context, R.font.freckle_face)
            }

            10 -> {
                ResourcesCompat.getFont(context, R.font.fugaz_one)
            }

            11 -> {
                ResourcesCompat.getFont(context, R.font.grenze_gotisch)
            }

            12 -> {
                ResourcesCompat.getFont(context, R.font.amatic_sc_bold)
            }

            13 -> {
                ResourcesCompat.getFont(context, R.font.londrina_shadow_regular)
            }

            14 -> {
                ResourcesCompat.getFont(context, R.font.coiny_regular)
            }

            15 -> {
                ResourcesCompat.getFont(context, R.font.museo_moderno)
            }

            16 -> {
                ResourcesCompat.getFont(context, R.font.sedgwick_ave)
            }

            17 -> {
                ResourcesCompat.getFont(context, R.font.zilla_slab)
            }

            18 -> {
                ResourcesCompat.getFont(context, R.font.bangers)
            }

            19 -> {
                ResourcesCompat.getFont(context, R.font.akronim)
            }

            20 -> {
                ResourcesCompat.getFont(context, R.font.anton)
            }

            21 -> {
                ResourcesCompat.getFont(context, R.font.black_ops_one)
            }

            22 -> {
                ResourcesCompat.getFont(context, R.font.berkshire_swash_regular)
            }

            23 -> {
                ResourcesCompat.getFont(context, R.font.chewy_regular)
            }

            24 -> {
                ResourcesCompat.getFont(context, R.font.creepster_regular)
            }

            25 -> {
                ResourcesCompat.getFont(context, R.font.frederickathe_great_regular)
            }

            26 -> {
                ResourcesCompat.getFont(context, R.font.lobster_regular)
            }

            27 -> {
                ResourcesCompat.getFont(context, R.font.monoton_regular)
            }

            28 -> {
                ResourcesCompat.getFont(context, R.font.pacifico_regular)
            }

            29 -> {
                ResourcesCompat.getFont(context, R.font.permanent_marker_regular)
            }

            30 -> {
                ResourcesCompat.getFont(context, R.font.righteous_regular)
            }

            31 -> {
                ResourcesCompat.getFont(context, R.font.rye_regular)
            }

            32 -> {
                ResourcesCompat.getFont(context, R.font.ultra_regular)
            }

            33 -> {
                ResourcesCompat.getFont(context, R.font.rampart_one_regular)
            }

            else -> {
                // Fallback for every index outside 0..33; it is a different weight from index 1,
                // which gives nunito_medium.
                ResourcesCompat.getFont(context, R.font.nunito_bold)
            }
        }!!
    }

    @ColorRes
    fun getColorLink(context: Context, index: Int): Int {
        return when (index) {
            0 -> {
                R.color.wg_color_1
            }

            1 -> {
                R.color.wg_color_2
            }

            2 -> {
                R.color.wg_color_3
            }

            3 -> {
                R.color.wg_color_4
            }

            4 -> {
                R.color.wg_color_5
            }

            5 -> {
                R.color.wg_color_6
            }

            6 -> {
                R.color.wg_color_7
            }

            7 -> {
                R.color.wg_color_8
            }

            8 -> {
                R.color.wg_color_9
            }

            9 -> {
                R.color.wg_color_10
            }

            10 -> {
                R.color.wg_color_11
            }

            11 -> {
                R.color.wg_color_12
            }

            12 -> {
                R.color.wg_color_13
            }

            13 -> {
                R.color.wg_color_14
            }

            14 -> {
                R.color.wg_color_15
            }

            15 -> {
                R.color.wg_color_16
            }

            16 -> {
                R.color.wg_color_17
            }

            17 -> {
                R.color.wg_color_18
            }

            18 -> {
                R.color.wg_color_19
            }

            19 -> {
                R.color.wg_color_20
            }

            20 -> {
                R.color.wg_color_21
            }

            21 -> {
                R.color.wg_color_22
            }

            22 -> {
                R.color.wg_color_23
            }

            23 -> {
                R.color.wg_color_24
            }

            24 -> {
                R.color.wg_color_25
            }

            25 -> {
                R.color.wg_color_26
            }

            26 -> {
                R.color.wg_color_27
            }

            27 -> {
                R.color.wg_color_28
            }

            28 -> {
                R.color.wg_color_29
            }

            29 -> {
                R.color.wg_color_30
            }

            30 -> {
                R.color.wg_color_31
            }

            31 -> {
                R.color.wg_color_32
            }

            32 -> {
                R.color.wg_color_33
            }

            33 -> {
                R.color.wg_color_34
            }

            34 -> {
                R.color.wg_color_35
            }

            35 -> {
                R.color.wg_color_36
            }

            36 -> {
                R.color.wg_color_37
            }

            37 -> {
                R.color.wg_color_38
            }

            38 -> {
                R.color.wg_color_39
            }

            39 -> {
                R.color.wg_color_40
            }

            40 -> {
                R.color.wg_color_41
            }

            41 -> {
                R.color.wg_color_42
            }

            42 -> {
                R.color.wg_color_43
            }

            43 -> {
                R.color.wg_color_44
            }

            44 -> {
                R.color.wg_color_45
            }

            45 -> {
                R.color.wg_color_46
            }

            46 -> {
                R.color.wg_color_47
            }

            47 -> {
                R.color.wg_color_48
            }

            48 -> {
                R.color.wg_color_49
            }

            49 -> {
                R.color.wg_color_50
            }

            50 -> {
                R.color.wg_color_51
            }

            51 -> {
                R.color.wg_color_52
            }

            52 -> {
                R.color.wg_color_53
            }

            53 -> {
                R.color.wg_color_54
            }

            54 -> {
                R.color.wg_color_55
            }

            55 -> {
                R.color.wg_color_56
            }

            56 -> {
                R.color.wg_color_57
            }

            57 -> {
                R.color.wg_color_58
            }

            58 -> {
                R.color.wg_color_59
            }

            59 -> {
                R.color.wg_color_60
            }

            60 -> {
                R.color.wg_color_61
            }

            61 -> {
                R.color.wg_color_62
            }

            62 -> {
                R.color.wg_color_63
            }

            63 -> {
                R.color.wg_color_64
            }

            64 -> {
                R.color.wg_color_65
            }

            65 -> {
                R.color.wg_color_66
            }

            66 -> {
                R.color.wg_color_67
            }

            67 -> {
                R.color.wg_color_68
            }

            68 -> {
                R.color.wg_color_69
            }

            69 -> {
                R.color.wg_color_70
            }

            70 -> {
                R.color.wg_color_71
            }

            71 -> {
                R.color.wg_color_72
            }

            72 -> {
                R.color.wg_color_73
            }


            else -> {
                R.color.wg_color_1
            }
        }
    }

    @DrawableRes
    fun getImageDrawableLink(index: Int): Int {
        return R.drawable.ic_launcher_photo
    }

    /**
     * Looks up the border drawable for index 1..41. Index 0, negatives and anything above 41
     * return -1, which is not a valid resource id, so callers must test for -1 before loading it.
     * When isPreview is true, the _prv variant with the same number is returned and sizeType is
     * not consulted.
     */
    @DrawableRes
    fun getBorderLink(index: Int, isPreview: Boolean = false, sizeType: SizeType = SizeType.small): Int {
        return if (isPreview) {
            when (index) {
                1 -> R.drawable.border_1_prv
                2 -> R.drawable.border_2_prv
                3 -> R.drawable.border_3_prv
                4 -> R.drawable.border_4_prv
                5 -> R.drawable.border_5_prv
                6 -> R.drawable.border_6_prv
                7 -> R.drawable.border_7_prv
                8 -> R.drawable.border_8_prv
                9 -> R.drawable.border_9_prv
                10 -> R.drawable.border_10_prv
                11 -> R.drawable.border_11_prv
                12 -> R.drawable.border_12_prv
                13 -> R.drawable.border_13_prv
                14 -> R.drawable.border_14_prv
                15 -> R.drawable.border_15_prv
                16 -> R.drawable.border_16_prv
                17 -> R.drawable.border_17_prv
                18 -> R.drawable.border_18_prv
                19 -> R.drawable.border_19_prv
                20 -> R.drawable.border_20_prv
                21 -> R.drawable.border_21_prv
                22 -> R.drawable.border_22_prv
                23 -> R.drawable.border_23_prv
                24 -> R.drawable.border_24_prv
                25 -> R.drawable.border_25_prv
                26 -> R.drawable.border_26_prv
                27 -> R.drawable.border_27_prv
                28 -> R.drawable.border_28_prv
                29 -> R.drawable.border_29_prv
                30 -> R.drawable.border_30_prv
                31 -> R.drawable.border_31_prv
                32 -> R.drawable.border_32_prv
                33 -> R.drawable.border_33_prv
                34 -> R.drawable.border_34_prv
                35 -> R.drawable.border_35_prv
                36 -> R.drawable.border_36_prv
                37 -> R.drawable.border_37_prv
                38 -> R.drawable.border_38_prv
                39 -> R.drawable.border_39_prv
                40 -> R.drawable.border_40_prv
                41 -> R.drawable.border_41_prv
                else -> -1
            }

        }else{
            // Outside preview, SizeType.medium and every other size map index n to the same
            // border_n drawable, so the result currently depends only on the index.
            when(sizeType){
                SizeType.medium -> {
                    when (index) {
                        1 -> R.drawable.border_1
                        2 -> R.drawable.border_2
                        3 -> R.drawable.border_3
                        4 -> R.drawable.border_4
                        5 -> R.drawable.border_5
                        6 -> R.drawable.border_6
                        7 -> R.drawable.border_7
                        8 -> R.drawable.border_8
                        9 -> R.drawable.border_9
                        10 -> R.drawable.border_10
                        11 -> R.drawable.border_11
                        12 -> R.drawable.border_12
                        13 -> R.drawable.border_13
                        14 -> R.drawable.border_14
                        15 -> R.drawable.border_15
                        16 -> R.drawable.border_16
                        17 -> R.drawable.border_17
                        18 -> R.drawable.border_18
                        19 -> R.drawable.border_19
                        20 -> R.drawable.border_20
                        21 -> R.drawable.border_21
                        22 -> R.drawable.border_22
                        23 -> R.drawable.border_23
                        24 -> R.drawable.border_24
                        25 -> R.drawable.border_25
                        26 -> R.drawable.border_26
                        27 -> R.drawable.border_27
                        28 -> R.drawable.border_28
                        29 -> R.drawable.border_29
                        30 -> R.drawable.border_30
                        31 -> R.drawable.border_31
                        32 -> R.drawable.border_32
                        33 -> R.drawable.border_33
                        34 -> R.drawable.border_34
                        35 -> R.drawable.border_35
                        36 -> R.drawable.border_36
                        37 -> R.drawable.border_37
                        38 -> R.drawable.border_38
                        39 -> R.drawable.border_39
                        40 -> R.drawable.border_40
                        41 -> R.drawable.border_41
                        else -> -1
                    }
                }

                else -> {
                    when (index) {
                        1 -> R.drawable.border_1
                        2 -> R.drawable.border_2
                        3 -> R.drawable.border_3
                        4 -> R.drawable.border_4
                        5 -> R.drawable.border_5
                        6 -> R.drawable.border_6
                        7 -> R.drawable.border_7
                        8 -> R.drawable.border_8
                        9 -> R.drawable.border_9
                        10 -> R.drawable.border_10
                        11 -> R.drawable.border_11
                        12 -> R.drawable.border_12
                        13 -> R.drawable.border_13
                        14 -> R.drawable.border_14
                        15 -> R.drawable.border_15
                        16 -> R.drawable.border_16
                        17 -> R.drawable.border_17
                        18 -> R.drawable.border_18
                        19 -> R.drawable.border_19
                        20 -> R.drawable.border_20
                        21 -> R.drawable.border_21
                        22 -> R.drawable.border_22
                        23 -> R.drawable.border_23
                        24 -> R.drawable.border_24
                        25 -> R.drawable.border_25
                        26 -> R.drawable.border_26
                        27 -> R.drawable.border_27
                        28 -> R.drawable.border_28
                        29 -> R.drawable.border_29
                        30 -> R.drawable.border_30
                        31 -> R.drawable.border_31
                        32 -> R.drawable.border_32
                        33 -> R.drawable.border_33
                        34 -> R.drawable.border_34
                        35 -> R.drawable.border_35
                        36 -> R.drawable.border_36
                        37 -> R.drawable.border_37
                        38 -> R.drawable.border_38
                        39 -> R.drawable.border_39
                        40 -> R.drawable.border_40
                        41 -> R.drawable.border_41
                        else -> -1
                    }
                }
            }

        }
    }

    /**
     * Returns the shape drawable for a code. Code n in 0..70 gives fr_(n+1), and any other value
     * gives fr_72. The small set is used when isLarge is false; by default isLarge is true and the
     * _big set is used.
     */
    fun getDrawableShape(code: Int, isLarge: Boolean = true): Int {
        // Small set. Codes 24, 27 and 34 return the _big drawables (fr_25_big, fr_28_big,
        // fr_35_big) even here, so those three shapes are the same in both sets.
        if (!isLarge)
            return when (code) {
                0 -> R.drawable.fr_1
                1 -> R.drawable.fr_2
                2 -> R.drawable.fr_3
                3 -> R.drawable.fr_4
                4 -> R.drawable.fr_5
                5 -> R.drawable.fr_6
                6 -> R.drawable.fr_7
                7 -> R.drawable.fr_8
                8 -> R.drawable.fr_9
                9 -> R.drawable.fr_10

                10 -> R.drawable.fr_11
                11 -> R.drawable.fr_12
                12 -> R.drawable.fr_13
                13 -> R.drawable.fr_14
                14 -> R.drawable.fr_15
                15 -> R.drawable.fr_16
                16 -> R.drawable.fr_17
                17 -> R.drawable.fr_18
                18 -> R.drawable.fr_19
                19 -> R.drawable.fr_20

                20 -> R.drawable.fr_21
                21 -> R.drawable.fr_22
                22 -> R.drawable.fr_23
                23 -> R.drawable.fr_24
                24 -> R.drawable.fr_25_big
                25 -> R.drawable.fr_26
                26 -> R.drawable.fr_27
                27 -> R.drawable.fr_28_big
                28 -> R.drawable.fr_29
                29 -> R.drawable.fr_30


                30 -> R.drawable.fr_31
                31 -> R.drawable.fr_32
                32 -> R.drawable.fr_33
                33 -> R.drawable.fr_34
                34 -> R.drawable.fr_35_big
                35 -> R.drawable.fr_36
                36 -> R.drawable.fr_37
                37 -> R.drawable.fr_38
                38 -> R.drawable.fr_39
                39 -> R.drawable.fr_40

                40 -> R.drawable.fr_41
                41 -> R.drawable.fr_42
                42 -> R.drawable.fr_43
                43 -> R.drawable.fr_44
                44 -> R.drawable.fr_45
                45 -> R.drawable.fr_46
                46 -> R.drawable.fr_47
                47 -> R.drawable.fr_48
                48 -> R.drawable.fr_49
                49 -> R.drawable.fr_50

                50 -> R.drawable.fr_51
                51 -> R.drawable.fr_52
                52 -> R.drawable.fr_53
                53 -> R.drawable.fr_54
                54 -> R.drawable.fr_55
                55 -> R.drawable.fr_56
                56 -> R.drawable.fr_57
                57 -> R.drawable.fr_58
                58 -> R.drawable.fr_59
                59 -> R.drawable.fr_60


                60 -> R.drawable.fr_61
                61 -> R.drawable.fr_62
                62 -> R.drawable.fr_63
                63 -> R.drawable.fr_64
                64 -> R.drawable.fr_65
                65 -> R.drawable.fr_66
                66 -> R.drawable.fr_67
                67 -> R.drawable.fr_68
                68 -> R.drawable.fr_69
                69 -> R.drawable.fr_70

                70 -> R.drawable.fr_71
                else -> R.drawable.fr_72
            }

        // Large set, reached when isLarge is true. For example, code 5 gives fr_6_big, and code 71
        // or -1 gives fr_72_big.
        return when (code) {
            0 -> R.drawable.fr_1_big
            1 -> R.drawable.fr_2_big
            2 -> R.drawable.fr_3_big
            3 -> R.drawable.fr_4_big
            4 -> R.drawable.fr_5_big
            5 -> R.drawable.fr_6_big
            6 -> R.drawable.fr_7_big
            7 -> R.drawable.fr_8_big
            8 -> R.drawable.fr_9_big
            9 -> R.drawable.fr_10_big

            10 -> R.drawable.fr_11_big
            11 -> R.drawable.fr_12_big
            12 -> R.drawable.fr_13_big
            13 -> R.drawable.fr_14_big
            14 -> R.drawable.fr_15_big
            15 -> R.drawable.fr_16_big
            16 -> R.drawable.fr_17_big
            17 -> R.drawable.fr_18_big
            18 -> R.drawable.fr_19_big
            19 -> R.drawable.fr_20_big

            20 -> R.drawable.fr_21_big
            21 -> R.drawable.fr_22_big
            22 -> R.drawable.fr_23_big
            23 -> R.drawable.fr_24_big
            24 -> R.drawable.fr_25_big
            25 -> R.drawable.fr_26_big
            26 -> R.drawable.fr_27_big
            27 -> R.drawable.fr_28_big
            28 -> R.drawable.fr_29_big
            29 -> R.drawable.fr_30_big


            30 -> R.drawable.fr_31_big
            31 -> R.drawable.fr_32_big
            32 -> R.drawable.fr_33_big
            33 -> R.drawable.fr_34_big
            34 -> R.drawable.fr_35_big
            35 -> R.drawable.fr_36_big
            36 -> R.drawable.fr_37_big
            37 -> R.drawable.fr_38_big
            38 -> R.drawable.fr_39_big
            39 -> R.drawable.fr_40_big

            40 -> R.drawable.fr_41_big
            41 -> R.drawable.fr_42_big
            42 -> R.drawable.fr_43_big
            43 -> R.drawable.fr_44_big
            44 -> R.drawable.fr_45_big
            45 -> R.drawable.fr_46_big
            46 -> R.drawable.fr_47_big
            47 -> R.drawable.fr_48_big
            48 -> R.drawable.fr_49_big
            49 -> R.drawable.fr_50_big

            50 -> R.drawable.fr_51_big
            51 -> R.drawable.fr_52_big
            52 -> R.drawable.fr_53_big
            53 -> R.drawable.fr_54_big
            54 -> R.drawable.fr_55_big
            55 -> R.drawable.fr_56_big
            56 -> R.drawable.fr_57_big
            57 -> R.drawable.fr_58_big
            58 -> R.drawable.fr_59_big
            59 -> R.drawable.fr_60_big


            60 -> R.drawable.fr_61_big
            61 -> R.drawable.fr_62_big
            62 -> R.drawable.fr_63_big
            63 -> R.drawable.fr_64_big
            64 -> R.drawable.fr_65_big
            65 -> R.drawable.fr_66_big
            66 -> R.drawable.fr_67_big
            67 -> R.drawable.fr_68_big
            68 -> R.drawable.fr_69_big
            69 -> R.drawable.fr_70_big

            70 -> R.drawable.fr_71_big
            else -> R.drawable.fr_72_big
        }
    }

    // 12 frames

    fun getFame(index: Int): Int {
        // Index 0 is the no-frame drawable and 1..11 pick bg_frame_1..bg_frame_11. An out-of-range
        // index falls back to bg_frame_1, not to ic_no_frame, so a bad index still shows a frame.
        return when (index) {
            0 -> R.drawable.ic_no_frame
            1 -> R.drawable.bg_frame_1
            2 -> R.drawable.bg_frame_2
            3 -> R.drawable.bg_frame_3
            4 -> R.drawable.bg_frame_4
            5 -> R.drawable.bg_frame_5
            6 -> R.drawable.bg_frame_6
            7 -> R.drawable.bg_frame_7
            8 -> R.drawable.bg_frame_8
            9 -> R.drawable.bg_frame_9
            10 -> R.drawable.bg_frame_10
            11 -> R.drawable.bg_frame_11
            else -> R.drawable.bg_frame_1
        }
    }

    /**
     * Picks the small preview image for an analog clock. Only template 2 selects the tpl_2 set;
     * every other template value, including 0 and 3, uses tpl_1. Style 1..4 picks the matching
     * image and any other style falls back to style 1, so (template 5, style 9) gives
     * small_ana_clock_tpl_1_style_1.
     */
    fun getPreviewAnalogClock(template: Int, style: Int): Int {
        if (template == 2) {
            return when (style) {
                1 -> R.drawable.small_ana_clock_tpl_2_style_1
                2 -> R.drawable.small_ana_clock_tpl_2_style_2
                3 -> R.drawable.small_ana_clock_tpl_2_style_3
                4 -> R.drawable.small_ana_clock_tpl_2_style_4
                else -> R.drawable.small_ana_clock_tpl_2_style_1
            }
        } else {
            return when (style) {
                1 -> R.drawable.small_ana_clock_tpl_1_style_1
                2 -> R.drawable.small_ana_clock_tpl_1_style_2
                3 -> R.drawable.small_ana_clock_tpl_1_style_3
                4 -> R.drawable.small_ana_clock_tpl_1_style_4
                else -> R.drawable.small_ana_clock_tpl_1_style_1
            }

        }
    }

    /**
     * Same template and style rules as getPreviewAnalogClock, but returns the prv_ana_clock set
     * instead of the small_ana_clock set.
     */
    fun getNoBackgroundPreviewAnalogClock(template: Int, style: Int): Int {
        if (template == 2) {
            return when (style) {
                1 -> R.drawable.prv_ana_clock_tpl_2_style_1
                2 -> R.drawable.prv_ana_clock_tpl_2_style_2
                3 -> R.drawable.prv_ana_clock_tpl_2_style_3
                4 -> R.drawable.prv_ana_clock_tpl_2_style_4
                else -> R.drawable.prv_ana_clock_tpl_2_style_1
            }
        } else {
            return when (style) {
                1 -> R.drawable.prv_ana_clock_tpl_1_style_1
                2 -> R.drawable.prv_ana_clock_tpl_1_style_2
                3 -> R.drawable.prv_ana_clock_tpl_1_style_3
                4 -> R.drawable.prv_ana_clock_tpl_1_style_4
                else -> R.drawable.prv_ana_clock_tpl_1_style_1
            }

        }
    }


    // DRAW FOR REAL
    fun getDialAnalogClock(template: Int, style: Int): Int {
        // Dial, hour and minute lookups share one rule: template 2 picks the tpl_2 set, any other
        // template picks tpl_1, and a style outside 1..4 counts as style 1. A dial and its hands
        // requested with the same arguments therefore always come from the same template and
        // style.
        if (template == 2) {
            return when (style) {
                1 -> R.drawable.ana_dial_tpl_2_style_1
                2 -> R.drawable.ana_dial_tpl_2_style_2
                3 -> R.drawable.ana_dial_tpl_2_style_3
                4 -> R.drawable.ana_dial_tpl_2_style_4
                else -> R.drawable.ana_dial_tpl_2_style_1
            }
        } else {
            return when (style) {
                1 -> R.drawable.ana_dial_tpl_1_style_1
                2 -> R.drawable.ana_dial_tpl_1_style_2
                3 -> R.drawable.ana_dial_tpl_1_style_3
                4 -> R.drawable.ana_dial_tpl_1_style_4
                else -> R.drawable.ana_dial_tpl_1_style_1
            }

        }
    }

    /**
     * Hour-hand counterpart of getDialAnalogClock. Pass it the same template and style as the dial
     * so that the pieces match.
     */
    fun getHourAnalogClock(template: Int, style: Int): Int {
        if (template == 2) {
            return when (style) {
                1 -> R.drawable.ana_hour_tpl_2_style_1
                2 -> R.drawable.ana_hour_tpl_2_style_2
                3 -> R.drawable.ana_hour_tpl_2_style_3
                4 -> R.drawable.ana_hour_tpl_2_style_4
                else -> R.drawable.ana_hour_tpl_2_style_1
            }
        } else {
            return when (style) {
                1 -> R.drawable.ana_hour_tpl_1_style_1
                2 -> R.drawable.ana_hour_tpl_1_style_2
                3 -> R.drawable.ana_hour_tpl_1_style_3
                4 -> R.drawable.ana_hour_tpl_1_style_4
                else -> R.drawable.ana_hour_tpl_1_style_1
            }

        }
    }

    /**
     * Minute-hand counterpart, with the same fallback rules as the dial and hour lookups.
     */
    fun getMinuteAnalogClock(template: Int, style: Int): Int {
        if (template == 2) {

            return when (style) {
                1 -> R.drawable.ana_minute_tpl_2_style_1
                2 -> R.drawable.ana_minute_tpl_2_style_2
                3 -> R.drawable.ana_minute_tpl_2_style_3
                4 -> R.drawable.ana_minute_tpl_2_style_4
                else -> R.drawable.ana_minute_tpl_2_style_1
            }
        } else {
            return when (style) {
                1 -> R.drawable.ana_minute_tpl_1_style_1
                2 -> R.drawable.ana_minute_tpl_1_style_2
                3 -> R.drawable.ana_minute_tpl_1_style_3
                4 -> R.drawable.ana_minute_tpl_1_style_4
                else -> R.drawable.ana_minute_tpl_1_style_1
            }

        }
    }

    /**
     * Draws one widget onto canvas by choosing first on category, then widget size, then the
     * template number stored in the item's matching sub-configuration. Digital clocks have
     * templates 1..5 and calendars 1..6, each at _2x2 (Small renderer) and _4x2 (Medium renderer).
     * A template number, size or category outside the matched cases draws nothing and raises no
     * error. bmBackground, sizeType and isSmallTplPrv go through unchanged to the chosen renderer.
     */
    fun drawBitmapWidget(
        context: Context,
        canvas: Canvas,
        bmBackground: Bitmap,
        itemWidget: ItemWidget,
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        isSmallTplPrv: Boolean = false
    ) {
        when (categoryType) {
            WidgetCategoryType.digital_clock -> {
                if (sizeType == WidgetSizeType._2x2) {
                    // The !! throws NullPointerException when itemWidget.digital_clock is null, so
                    // the digital-clock category requires that sub-configuration to be set.
                    when (itemWidget.digital_clock!!.template) {
                        1 -> TimeMaker.drawBitmapDigitalWidgetSmall1(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        2 -> TimeMaker.drawBitmapDigitalWidgetSmall2(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        3 -> TimeMaker.drawBitmapDigitalWidgetSmall3(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        4 -> TimeMaker.drawBitmapDigitalWidgetSmall4(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        5 -> TimeMaker.drawBitmapDigitalWidgetSmall5(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )
                    }
                } else if (sizeType == WidgetSizeType._4x2) {
                    // _4x2 uses the Medium renderers, and template numbers line up with the Small
                    // ones; for example, template 3 goes to drawBitmapDigitalWidgetMedium3.
                    when (itemWidget.digital_clock!!.template) {
                        1 -> TimeMaker.drawBitmapDigitalWidgetMedium1(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        2 -> TimeMaker.drawBitmapDigitalWidgetMedium2(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        3 -> TimeMaker.drawBitmapDigitalWidgetMedium3(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        4 -> TimeMaker.drawBitmapDigitalWidgetMedium4(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        5 -> TimeMaker.drawBitmapDigitalWidgetMedium5(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )
                    }
                }
            }

            WidgetCategoryType.analog_clock -> {
                if (sizeType == WidgetSizeType._4x2) {
                    when (itemWidget.analog_clock!!.template) {
                        1 -> {

                        }

                        2 -> {

                        }

                        3 -> {

                        }

                        4 -> {

                        }

                    }
                }
            }

            WidgetCategoryType.calendar -> {
                if (sizeType == WidgetSizeType._2x2) {
                    // As with digital clocks, itemWidget.calendar must be non-null here or the !!
                    // throws. Templates 1..6 map to drawBitmapCalendarWidgetSmall1..6.
                    when (itemWidget.calendar!!.template) {
                        1 ->
                            CalendarMaker.drawBitmapCalendarWidgetSmall1(
                                context,
                                canvas,
                                bmBackground,
                                itemWidget,
                                sizeType,
                                isSmallTplPrv
                            )


                        2 -> CalendarMaker.drawBitmapCalendarWidgetSmall2(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        3 -> CalendarMaker.drawBitmapCalendarWidgetSmall3(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        4 -> CalendarMaker.drawBitmapCalendarWidgetSmall4(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        5 -> CalendarMaker.drawBitmapCalendarWidgetSmall5(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        6 -> CalendarMaker.drawBitmapCalendarWidgetSmall6(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )
                    }
                } else if (sizeType == WidgetSizeType._4x2) {
                    // _4x2 calendars use the Medium renderers with the same template numbers as
                    // the small size.
                    when (itemWidget.calendar!!.template) {
                        1 -> CalendarMaker.drawBitmapCalendarWidgetMedium1(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        2 -> CalendarMaker.drawBitmapCalendarWidgetMedium2(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        3 -> CalendarMaker.drawBitmapCalendarWidgetMedium3(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        4 -> CalendarMaker.drawBitmapCalendarWidgetMedium4(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        5 -> CalendarMaker.drawBitmapCalendarWidgetMedium5(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )

                        6 -> CalendarMaker.drawBitmapCalendarWidgetMedium6(
                            context,
                            canvas,
                            bmBackground,
                            itemWidget,
                            sizeType,
                            isSmallTplPrv
                        )
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * Creates a w by h bitmap, paints src into it clipped to a rounded rectangle when src is
     * given, then hands the canvas to onNext for further drawing. onNext runs whether or not src
     * is null.
     */
    private fun drawBackground(w: Int, h: Int, src: Bitmap?, onNext: (Canvas) -> Unit) {
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rectangle stay
        // transparent. Bitmap.createBitmap throws IllegalArgumentException if w or h is zero or
        // negative.
        val output = Bitmap.createBitmap(
            w,
            h, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        // With no source image the bitmap stays fully transparent and only onNext draws into it.
        if (src != null) {
            val color = Color.parseColor("#000000")
            // The corner radius scales with height: h = 400 gives 50 px corners, and h = 160 gives
            // 20 px corners.
            val radius = h / 8f

            val rect = RectF(
                0f,
                0f,
                w.toFloat(), h.toFloat()
            )

            val paint = Paint()
            paint.setAntiAlias(true) // Enable anti-aliasing for smoother edges.
            // The black fill only serves as an alpha mask. Its color never shows, because the
            // bitmap drawn with SRC_IN takes its place.
            paint.color = color

            // Draw a rounded rectangle.
            canvas.drawRoundRect(rect, radius, radius, paint)

            // Mask the image to have rounded corners.
            val sourceRect = Rect(
                0,
                0,
                src.width, src.height
            )

            val bmPaint = Paint()
            // SRC_IN keeps source pixels only where the destination already has alpha, so the
            // rounded rectangle must be drawn before the bitmap; swapping the two draws would lose
            // the mask.
            bmPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // The whole of src is scaled into rect and stretched to w by h without keeping its
            // aspect ratio; for example, a 1000x500 image drawn into 400x400 is squeezed
            // horizontally.
            canvas.drawBitmap(src, sourceRect, rect, bmPaint)
        }

        // Called last, after the masked image is in place, so anything onNext draws lands on top
        // of it.
        onNext.invoke(canvas)
    }

    /**
     * Builds an hh:mm string from Calendar.HOUR, the 12-hour field that runs 0 to 11. Both parts
     * are zero-padded by hand, so 3:07 pm gives 03:07 and 10:45 am gives 10:45.
     */
    fun getTime(): String {
        val mCalendar = Calendar.getInstance()

        val hour = mCalendar.get(Calendar.HOUR)
        val min = mCalendar.get(Calendar.MINUTE)

        return "${if (hour < 10) "0$hour" else hour.toString()}:${if (min < 10) "0$min" else min.toString()}"
    }

    /**
     * Returns the weekday name of the current date in English whatever the device locale:
     * Thursday, or Thu with isShort. A null display name becomes an empty string.
     */
    fun getDayOfWeek(isShort: Boolean = false): String {
        val mCalendar = Calendar.getInstance()
        return if (!isShort) {
            mCalendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG, Locale.US
            ) ?: ""
        } else {
            mCalendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.SHORT, Locale.US
            ) ?: ""
        }

    }

    /**
     * Returns day and month numbers without zero padding, always day first whatever the locale.
     * With the default separator, 5 March gives 5/3 and 12 November gives 12/11.
     */
    fun getDate(fm: String = "/"): String {
        var dateString = ""
        val mCalendar = Calendar.getInstance()
        val day = mCalendar.get(Calendar.DATE)
        // Calendar.MONTH counts from 0 for January, so + 1 gives the usual 1..12.
        val month = mCalendar.get(Calendar.MONTH) + 1
        dateString = "$day$fm$month"
        return dateString
    }

    /**
     * Joins the day of month with the full English month name. The month comes first when isMMDD()
     * holds or the default locale is exactly vi_VN; otherwise the day comes first. For 5 March
     * with defaults, month-first gives March 05 and day-first gives 05 March; with
     * isShortDayFormat the day stays 5.
     */
    fun getDateStyle1(isShortDayFormat: Boolean = false, fm: String = " "): String {
        var dateString = ""
        val mCalendar = Calendar.getInstance()
        var day = mCalendar.get(Calendar.DATE).toString()
        val month = mCalendar.get(Calendar.MONTH)
        val date = mCalendar.get(Calendar.DAY_OF_MONTH)
        if (!isShortDayFormat && day.length == 1) day = "0$day"
        val name: String? =
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        // Unlike getDateStyle3 and getDateStyle4, which test isMMDD() alone, this order check also
        // sends vi_VN to month-first.
        dateString = if (isMMDD()
            ||
            Locale.getDefault() == Locale("vi", "VN")
        ) {
            //MM/dd
            "$name$fm$day"
        } else {
            //dd/MM
            "$day$fm$name"
        }
        return dateString
    }

    /**
     * Returns the short weekday, the short month name in English and the day number. For Thursday
     * 5 March this is Thu, Mar 5 when month-first (isMMDD() or vi_VN) and Thu, 5 Mar otherwise.
     * The default isShortDayFormat = true leaves the day unpadded; passing false gives 05.
     */
    fun getDateStyle2(isShortDayFormat: Boolean = true): String {
        var dateString = ""
        val mCalendar = Calendar.getInstance()
        var day = mCalendar.get(Calendar.DATE).toString()
        val month = mCalendar.get(Calendar.MONTH)
        val date = mCalendar.get(Calendar.DAY_OF_MONTH)
        if (!isShortDayFormat && day.length == 1) day = "0$day"
        val name: String? =
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)
        val nameDayOfWeek: String? =
            mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US)

        dateString =
            if (isMMDD()
                ||
                Locale.getDefault() == Locale("vi", "VN")
            ) {
                //MM/dd
                "$nameDayOfWeek, $name $day"
            } else {
                //dd/MM
                "$nameDayOfWeek, $day $name"
            }
        return dateString

    }


    /**
     * Returns zero-padded day and month numbers joined by fm, with the month first only when
     * isMMDD() is true. With the default space separator, 5 March gives 03 05 or 05 03. No year
     * and no names appear in the result.
     */
    fun getDateStyle3(fm: String = " "): String {
        val mCalendar = Calendar.getInstance()
        var day = mCalendar.get(Calendar.DATE).toString()
        var month = (mCalendar.get(Calendar.MONTH) + 1).toString()
        val date = mCalendar.get(Calendar.DATE)
        if (day.length == 1) day = "0$day"
        if (month.length == 1) month = "0$month"
        val locale = Locale.getDefault()
        val name: String? =
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        // Only isMMDD() decides the order here, so a vi_VN default locale gets the day first.
        return if (isMMDD()) {
            //MM/dd
            "$month$fm$day"
        } else {
            //dd/MM
            "$day$fm$month"
        }

    }

    /**
     * Same padded numeric pair as getDateStyle3, but with / as the default separator and the
     * English weekday added after a space. Examples are 03/05 Thursday in month-first locales and
     * 05/03 Thu with isDayOfWeekShort in others.
     */
    fun getDateStyle4(isDayOfWeekShort: Boolean = false, fm: String = "/"): String {
        val mCalendar = Calendar.getInstance()
        var day = mCalendar.get(Calendar.DATE).toString()
        var month = (mCalendar.get(Calendar.MONTH) + 1).toString()
        val date = mCalendar.get(Calendar.DATE)
        if (day.length == 1) day = "0$day"
        if (month.length == 1) month = "0$month"
        val nameDayOfWeek: String? =
            if (isDayOfWeekShort) {
                mCalendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT, Locale.US
                )
            } else {
                mCalendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.US
                )
            }
        val name: String? =
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        // The weekday name is always last, after a single space; only day and month swap places.
        return if (isMMDD()) {
            //MM/dd
            "$month$fm$day $nameDayOfWeek"
        } else {
            //dd/MM
            "$day$fm$month $nameDayOfWeek"
        }

    }

    /**
     * Returns the full English month name, the padded day and the four-digit year. The month comes
     * first when isMMDD() holds or the default locale is vi_VN. For 5 March the result is March 05
     * followed by a comma and the year, or 05 March followed by a comma and the year in day-first
     * locales.
     */
    fun getDateStyle5(isDayOfWeekShort: Boolean = false, fm: String = " "): String {
        val mCalendar = Calendar.getInstance()
        var day = mCalendar.get(Calendar.DATE).toString()
        val month = (mCalendar.get(Calendar.MONTH) + 1).toString()
        val year = (mCalendar.get(Calendar.YEAR)).toString()
        val date = mCalendar.get(Calendar.DATE)
        if (day.length == 1) day = "0$day"
        if (isDayOfWeekShort) {
            mCalendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.SHORT,
                Locale.US
            )
        } else {
            mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)
        }
        val name: String? =
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        // vi_VN goes month-first here too, as in getDateStyle1 and getDateStyle2.
        return if (isMMDD()
            ||
            Locale.getDefault() == Locale("vi", "VN")
        ) {
            //MM/dd
            "$name$fm$day, $year"
        } else {
            //dd/MM
            "$day$fm$name, $year"
        }

    }

    /**
     * Returns the month name followed by fm and the year, with no day. By default this is the
     * upper-case full name, such as MARCH, then the year; with isAllCap = false and
     * isShortMonthName = true it is Mar, then the year. A null month name becomes empty, so the
     * result then starts with the separator.
     */
    fun getDateStyle6(
        isAllCap: Boolean = true,
        isShortMonthName: Boolean = false,
        fm: String = " "
    ): String {
        val mCalendar = Calendar.getInstance()
        val day = mCalendar.get(Calendar.DATE).toString()
        val month = (mCalendar.get(Calendar.MONTH) + 1).toString()
        val year = (mCalendar.get(Calendar.YEAR)).toString()
        val date = mCalendar.get(Calendar.DATE)
        val name: String? = if (isShortMonthName) {
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)
        } else {
            mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        }
        var res = name ?: ""
        if (isAllCap) {
            // Kotlin's uppercase() is locale-invariant, so a default locale such as Turkish does
            // not change how the English month letters are capitalised.
            res = res.uppercase()
        }
        res += fm
        res += "$year"
        return res
    }

    /**
     * Returns the full English month name of the current date, upper-cased by default (e.g.
     * MARCH), or an empty string if the name cannot be found.
     */
    fun getMonthName(isAllCap: Boolean = true): String {
        val mCalendar = Calendar.getInstance()
        var res = mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""
        if (isAllCap) {
            res = res.uppercase()
        }
        return res

    }

    /**
     * Returns the current month as 1..12, converted from Calendar's zero-based MONTH.
     */
    fun getMonth(): Int {
        val mCalendar = Calendar.getInstance()
        return mCalendar.get(Calendar.MONTH) + 1
    }

    /**
     * Returns the day of month, 1..31, as a number; getCurrentDayStr gives the text form.
     */
    fun getCurrentDay(): Int {
        val mCalendar = Calendar.getInstance()
        return mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns the day of month as text, zero-padded to two digits unless isShortDayFormat is set:
     * the 7th gives 07, or 7 when short. Two-digit days are unchanged.
     */
    fun getCurrentDayStr(isShortDayFormat: Boolean = false): String {
        val mCalendar = Calendar.getInstance()
        var res = mCalendar.get(Calendar.DAY_OF_MONTH).toString()
        if (!isShortDayFormat && res.length == 1) res = "0$res"
        return res
    }


    /**
     * Formats the current time in Locale.US. H is 0..23 unpadded, HH is padded, h is 1..12
     * unpadded and hh is padded; minutes always have two digits. At 9:05 pm, 24-hour gives 21:05,
     * 12-hour short gives 9:05 and 12-hour long gives 09:05. No AM/PM marker is included, and
     * isAM() reports that separately.
     */
    @SuppressLint("SimpleDateFormat")
    fun getHourMinute(
        is12hTimeFormat: Boolean,
        isShortHourFormat: Boolean,
        separator: String = ":"
    ): String {
        val mCalendar = Calendar.getInstance()
        val sdf: SimpleDateFormat?
        sdf = if (!is12hTimeFormat) {
            // separator is spliced into the pattern unescaped, so it must not contain ASCII
            // letters or single quotes; SimpleDateFormat would read those as pattern syntax.
            SimpleDateFormat((if (isShortHourFormat) "H" else "HH") + separator + "mm", Locale.US)
        } else {
            SimpleDateFormat((if (isShortHourFormat) "h" else "hh") + separator + "mm", Locale.US)
        }
        return sdf.format(mCalendar.time)
    }

    /**
     * Always 24-hour with zero-padded hours and minutes, such as 07:30 or 21:05, formatted with
     * the default locale instead of Locale.US.
     */
    @SuppressLint("SimpleDateFormat")
    fun getHourMinute(separator: String = ":"): String {
        val mCalendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("HH" + separator + "mm", Locale.getDefault())
        return sdf.format(mCalendar.time)
    }

    /**
     * Returns the current second, 0..59.
     */
    fun getSecond(): Int {
        val mCalendar = Calendar.getInstance()
        return mCalendar.get(Calendar.SECOND)
    }

    /**
     * Returns the whole days between now and targetTime (epoch milliseconds), rounded down, with
     * at least two digits. The default count-up mode counts days since a past targetTime;
     * countdown mode counts days until a future one. A target on the wrong side of now gives 00.
     * In countdown, a target 3.5 days away gives 03 and one 120 days away gives 120.
     */
    fun getDayNumberCount(targetTime: Long, isCountdown: Boolean = false): String {
        val currentTime = System.currentTimeMillis()
        return if (!isCountdown) {
            if (targetTime < currentTime) {
                // 86,400,000 ms is one day, and integer division drops the partial day, so 23
                // hours elapsed still reads 00.
                val dayRes = (currentTime - targetTime) / 86400000L
                return if (dayRes < 10L) "0$dayRes" else "$dayRes"
            }
            "00"
        } else {
            if (targetTime > currentTime) {
                val dayRes =
                    (targetTime - currentTime) / 86400000L
                return if (dayRes < 10L) "0$dayRes" else "$dayRes"
            }
            "00"
        }
    }

    /**
     * True before noon according to the Calendar AM_PM field, and false from 12:00 onward.
     */
    fun isAM(): Boolean {
        val mCalendar = Calendar.getInstance()
        return mCalendar.get(Calendar.AM_PM) == Calendar.AM
    }

    /**
     * Uses exact Locale equality against a fixed list, so only these pairs match: en_US matches,
     * but en_GB, en_IN and plain en do not. Locale.CHINESE, JAPANESE and KOREAN carry a language
     * only, so they match only a default locale that has no country set.
     */
    fun isMMDD(): Boolean {
        return (Locale.getDefault() == Locale.US
                || Locale.getDefault() == Locale.CANADA
                || Locale.getDefault() == Locale.CHINA
                || Locale.getDefault() == Locale.CHINESE
                || Locale.getDefault() == Locale.SIMPLIFIED_CHINESE
                || Locale.getDefault() == Locale.JAPAN
                || Locale.getDefault() == Locale.JAPANESE
                || Locale.getDefault() == Locale.KOREA
                || Locale.getDefault() == Locale.KOREAN
                || Locale.getDefault() == Locale("fil", "PH")
                || Locale.getDefault() == Locale("en", "PW")
                || Locale.getDefault() == Locale("en", "FM")
                || Locale.getDefault() == Locale("en", "BZ")
                )
    }

    /**
     * Subset of the isMMDD list for locales that also put the year last; matching is exact, as in
     * isMMDD.
     */
    fun isMMDDYYYY(): Boolean {
        return (Locale.getDefault() == Locale.US
                || Locale.getDefault() == Locale("fil", "PH")
                || Locale.getDefault() == Locale("en", "PW")
                || Locale.getDefault() == Locale("en", "FM")
                || Locale.getDefault() == Locale("en", "BZ"))
    }

    /**
     * Year-first locales, by exact match. CANADA and the Chinese, Japanese and Korean locales also
     * pass isMMDD, so one locale can satisfy more than one predicate, and the predicate a caller
     * tests first decides the order.
     */
    fun isYYYYMMDD(): Boolean {
        return (Locale.getDefault() == Locale.CHINA
                || Locale.getDefault() == Locale.CHINESE
                || Locale.getDefault() == Locale.SIMPLIFIED_CHINESE
                || Locale.getDefault() == Locale.JAPAN
                || Locale.getDefault() == Locale.JAPANESE
                || Locale.getDefault() == Locale.KOREA
                || Locale.getDefault() == Locale.KOREAN
                || Locale.getDefault() == Locale("hu", "HU")
                || Locale.getDefault() == Locale("lt", "LT")
                || Locale.getDefault() == Locale.CANADA
                )
    }

    /**
     * Day-first locales, by exact match. Many day-first locales, such as fr_FR, are in none of
     * these lists, so code that tests only isMMDD() treats them as day-first while isDDMM()
     * returns false for them.
     */
    fun isDDMM(): Boolean {
        return (
                Locale.getDefault() == Locale.UK
                        || Locale.getDefault() == Locale("en", "AU")
                        || Locale.getDefault() == Locale("vi", "VN")
                        || Locale.getDefault() == Locale("en", "DE")
                )
    }

    // battery level in percent, 0 when it can't be read
    fun getPinProgress(context: Context): Int {
        // getSystemService(Class) looks the service up by type. The cast sits outside the try, so
        // only failures of the property read fall back to 0.
        val bm = context.getSystemService(BatteryManager::class.java) as BatteryManager

        return try {
            bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (e: Exception) {
            0
        }
    }


    // calendar

    fun getDataCalendarModel(
        isAddNameDayOfWeek: Boolean = false,
        isShortNameDayOfWeek: Boolean = true,
        type: FirstDayOfTheWeekType = FirstDayOfTheWeekType.monday,
        numberShortCharacter: Int = 1
    ): ArrayList<ItemCalendar> {
        // Builds the cells of the current month for a seven-column grid, row by row: an optional
        // header of seven weekday names, then blank cells up to the weekday of the 1st, then one
        // cell per day. A 31-day month whose 1st is a Wednesday, Monday-first with a header, gives
        // 7 + 2 + 31 = 40 cells.
        val now = Calendar.getInstance()
        val day = now[Calendar.DATE]
        // The number of days in this month, 28..31, bounds the loop.
        val maxDayInMonth = now.getActualMaximum(Calendar.DAY_OF_MONTH)

        val tmpCalendar = Calendar.getInstance()
        // Moving a copy to the 1st gives the weekday the month starts on. Calendar numbers Sunday
        // 1 through Saturday 7, which is also the 1-based column of the 1st in a Sunday-first
        // grid.
        tmpCalendar.set(Calendar.DAY_OF_MONTH, 1)
        var dayInWeek = tmpCalendar.get(Calendar.DAY_OF_WEEK)
        val tmpCalendar2 = Calendar.getInstance()
        // Today's week of the month and the month's last week number both follow the default
        // Calendar's locale-based first day of the week, not the type argument.
        val lastDateInWeek = tmpCalendar2.get(Calendar.WEEK_OF_MONTH)
        val maxWeekOfMonth = tmpCalendar2.getActualMaximum(Calendar.WEEK_OF_MONTH)
        val dataList = ArrayList<ItemCalendar>()
        // Inverted flag: starting it as true when no header is wanted makes the header step below
        // skip itself.
        var isAddName1stRow = !isAddNameDayOfWeek
        var isAddBlank = false
        // Monday-first example: a month starting Wednesday (4) becomes 3, giving two blanks, and
        // one starting Sunday (1) becomes 7, giving six blanks. Any type other than monday keeps
        // the Sunday-first numbering.
        if (type == FirstDayOfTheWeekType.monday) {
            // shift so that Monday is the first column
            dayInWeek -= 1;
            // a month starting on Sunday goes to the last column
            if (dayInWeek == 0) dayInWeek = 7
        }
        // The header and leading blanks are added on the first pass only, guarded by their flags.
        // Every month has at least 28 days, so the loop always runs and both are added whenever
        // they are requested.
        for (i in 1..maxDayInMonth) {
            if (!isAddName1stRow) {
                // 1st row: names of the days of the week
                addFirtNameWeekOfMonth(
                    dataList,
                    isShortNameDayOfWeek,
                    type,
                    numberShortCharacter
                )
                isAddName1stRow = true
            }
            if (dayInWeek > 1 && !isAddBlank) {
                // dayInWeek - 1 empty cells put day 1 under its weekday column; for example,
                // dayInWeek 3 gives two blanks.
                for (j in 1 until dayInWeek) {
                    dataList.add(
                        ItemCalendar(day = "")
                    )
                }
                isAddBlank = true
            }
            // Today's cell is found by comparing the loop counter with today's day of month, so
            // exactly one cell is selected.
            val isToDay = i == day
            // isOutOfDay does not depend on i: every cell gets true when today lies in the month's
            // last week, and false otherwise.
            val isOutOfDay = lastDateInWeek == maxWeekOfMonth
            dataList.add(
                ItemCalendar(
                    day = i.toString(),
                    isSelected = isToDay,
                    isOutOfDay = isOutOfDay
                )
            )
            // break when end loop
            if (i == maxDayInMonth) {
                break
            }
        }

        return dataList
    }

    /**
     * Appends exactly seven header cells in the same column order as the grid: Monday-first for
     * monday and Sunday-first for any other type. Full three-letter names are used when not short.
     * Short names are one letter when numberShortCharacter is 1 and two letters for any other
     * value, including 0 or 3. The names are fixed English text, independent of locale.
     */
    private fun addFirtNameWeekOfMonth(
        items: ArrayList<ItemCalendar>,
        isShortNameDayOfWeek: Boolean,
        type: FirstDayOfTheWeekType,
        numberShortCharacter: Int
    ) {
        if (type == FirstDayOfTheWeekType.monday) {
            if (!isShortNameDayOfWeek) {
                items.add(ItemCalendar(day = "Mon"))
                items.add(ItemCalendar(day = "Tue"))
                items.add(ItemCalendar(day = "Wed"))
                items.add(ItemCalendar(day = "Thu"))
                items.add(ItemCalendar(day = "Fri"))
                items.add(ItemCalendar(day = "Sat"))
                items.add(ItemCalendar(day = "Sun"))
            } else {
                if (numberShortCharacter == 1) {
                    items.add(ItemCalendar(day = "M"))
                    items.add(ItemCalendar(day = "T"))
                    items.add(ItemCalendar(day = "W"))
                    items.add(ItemCalendar(day = "T"))
                    items.add(ItemCalendar(day = "F"))
                    items.add(ItemCalendar(day = "S"))
                    items.add(ItemCalendar(day = "S"))
                } else {
                    items.add(ItemCalendar(day = "Mo"))
                    items.add(ItemCalendar(day = "Tu"))
                    items.add(ItemCalendar(day = "We"))
                    items.add(ItemCalendar(day = "Th"))
                    items.add(ItemCalendar(day = "Fr"))
                    items.add(ItemCalendar(day = "Sa"))
                    items.add(ItemCalendar(day = "Su"))
                }

            }
        } else {
            if (!isShortNameDayOfWeek) {
                items.add(ItemCalendar(day = "Sun"))
                items.add(ItemCalendar(day = "Mon"))
                items.add(ItemCalendar(day = "Tue"))
                items.add(ItemCalendar(day = "Wed"))
                items.add(ItemCalendar(day = "Thu"))
                items.add(ItemCalendar(day = "Fri"))
                items.add(ItemCalendar(day = "Sat"))
            } else {
                // Single letters repeat (T and S each appear twice), so these columns can only be
                // told apart by position.
                if (numberShortCharacter == 1) {
                    items.add(ItemCalendar(day = "S"))
                    items.add(ItemCalendar(day = "M"))
                    items.add(ItemCalendar(day = "T"))
                    items.add(ItemCalendar(day = "W"))
                    items.add(ItemCalendar(day = "T"))
                    items.add(ItemCalendar(day = "F"))
                    items.add(ItemCalendar(day = "S"))
                } else {
                    items.add(ItemCalendar(day = "Su"))
                    items.add(ItemCalendar(day = "Mo"))
                    items.add(ItemCalendar(day = "Tu"))
                    items.add(ItemCalendar(day = "We"))
                    items.add(ItemCalendar(day = "Th"))
                    items.add(ItemCalendar(day = "Fr"))
                    items.add(ItemCalendar(day = "Sa"))
                }

            }
        }

    }


}
