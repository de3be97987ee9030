/*
 * Exposes the widget-creation action string as a read-only property on any Intent.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.content.Intent

val Intent.ACTION_CREATE_WIDGET
    get() = "MY_ACTION_CREATE_WIDGET"
