package com.mx.lanlelin.widget.photowidget.extension

import android.graphics.Paint
import android.graphics.Rect

/**
 * Grows the size by 1 from the current textSize until either bound is reached; returns the last
 * size that fit. Leaves textSize changed.
 */
private fun Paint.calculateMaxTextSize(text: String?, maxWidth: Int, maxHeight: Int): Float {
    if (text == null) {
        return 0f
    }
    val bounds = Rect()
    var size = 1f
    while (true) {
        getTextBounds(text, 0, text.length, bounds)
        if (bounds.width() >= maxWidth || bounds.height() >= maxHeight) {
            return size - 1
        }
        ++size
        textSize = size
    }
}

/**
 * Starts at size 1 and leaves textSize one step past the returned value. Text wider than maxWidth
 * at 1 returns 0.
 */
fun Paint.calculateMaxTextSize(text: String?, maxWidth: Int): Float {
    if (text.isNullOrEmpty()) {
        return 0f
    }
    val bounds = Rect()
    textSize = 1f
    var size = 1f
    while (true) {
        getTextBounds(text, 0, text.length, bounds)
        if (bounds.width() >= maxWidth) {
            return size - 1
        }
        ++size
        textSize = size
    }
}

fun Paint.getTextSizeForWidth(desiredWidth: Float, text: String): Float {

    // Reference text size used for measuring.
    val testTextSize = 48f

    // Get the bounds of the text, using our testTextSize.
    this.setTextSize(testTextSize)
    val bounds = Rect()
    this.getTextBounds(text, 0, text.length, bounds)

    // Calculate the desired size as a proportion of our testTextSize.
    val desiredTextSize = desiredWidth * testTextSize / bounds.width()

    return desiredTextSize
}

/**
 * The same with the paint as first argument, the form some calendar layouts call.
 */
@JvmName("calculateMaxTextSizeOf")
fun calculateMaxTextSize(paint: Paint, text: String?, maxWidth: Int): Float =
    paint.calculateMaxTextSize(text, maxWidth)
