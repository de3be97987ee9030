package com.mx.lanlelin.widget.photowidget.extension

import android.graphics.Color

/**
 * Null, empty or unparsable input falls back to defaultColor, which itself must parse.
 */
fun parseColorStrNotNull(colorString: String?, defaultColor: String = "#000000"): Int {
    return if (colorString.isNullOrEmpty()) {
        Color.parseColor(defaultColor)
    } else try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        Color.parseColor(defaultColor)
    }
}

/**
 * The same on the colour string as receiver, the form the drawing code calls.
 */
@JvmName("parseColorStrOfReceiver")
fun String?.parseColorStrNotNull(defaultColor: String = "#000000"): Int =
    parseColorStrNotNull(this, defaultColor)
