/*
 * Sets App.sizeType to free_style first, so the value holds on both paths, then reads the widget
 * launch extras. Without extras it flags an error click, calls the four updateWidget methods and
 * shows a dialog whose callback finishes the activity. Otherwise it stores the widget id,
 * defaulting to INVALID_APPWIDGET_ID, and the update_widget flag, defaulting to false.
 */
package com.mx.lanlelin.widget.photowidget.screen.ext

import android.appwidget.AppWidgetManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.mx.lanlelin.widget.photowidget.type.SizeType

class FreeStyleExtActivity : SplashScreenActivity() {
    override fun initView() {
        super.initView()
        App.sizeType = SizeType.free_style
        val bundle = intent.extras
        onFinishActivityReceiver()
        if (bundle == null) {
            isErrorClickWidget = true
            updateWidget1()
            updateWidget2()
            updateWidget3()
            updateWidget4()
            ErrorClickWidgetDialog(this) {
                finish()
            }.show()
        } else {
            val appWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            App.isUpdate = bundle.getBoolean("update_widget", false)
            App.appWidgetId = appWidgetId
        }
    }
}
