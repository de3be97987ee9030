package com.mx.lanlelin.widget.photowidget.screen.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A parcelable image file path paired with its last-modified time in milliseconds.
 */
@Parcelize
class Photo (var path: String, var date: Long) : Parcelable
