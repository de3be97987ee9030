package com.mx.lanlelin.widget.photowidget.util

import android.content.Context

/**
 * Converts dp to whole pixels for the screen's density, rounded to the nearest pixel.
 */
object DisplayUtil {
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5, which becomes 26.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dp2px(context: Context, dp: Int): Int {
        return dp2px(context, dp.toFloat())
    }
}
