/*
 * Reads the status bar, navigation bar and action bar heights in pixels from the activity's
 * resources and theme, falling back to 0 when a value is missing. Two top-level wrappers expose
 * the first two to Java as statusBarHeightOf and navigationBarHeightOf.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.app.Activity

val Activity.statusBarHeight: Int
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform defines no such dimension, so a non-positive
        // id yields 0 instead of a lookup that would throw.
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

val Activity.navigationBarHeight: Int
    get() {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

val Activity.actionBarHeight: Int
    get() {
        val tv =
            theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // The default 0f is used if the theme lacks actionBarSize, and toInt truncates, so 56.7f
        // becomes 56.
        val actionBarHeight = tv.getDimension(0, 0f).toInt()
        // The TypedArray must be recycled after the read and before returning.
        tv.recycle()
        return actionBarHeight
    }

@JvmName("statusBarHeightOf")
fun getStatusBarHeight(activity: Activity) = activity.statusBarHeight

@JvmName("navigationBarHeightOf")
fun getNavigationBarHeight(activity: Activity) = activity.navigationBarHeight
