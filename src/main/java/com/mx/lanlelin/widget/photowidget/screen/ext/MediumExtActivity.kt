/*
 * Records SizeType.medium in App before looking at the launch intent, so the size is set even on
 * the error path. With no extras it sets isErrorClickWidget, runs the four updateWidget methods
 * and shows a dialog that finishes the activity from its callback.
 */
package com.mx.lanlelin.widget.photowidget.screen.ext

import android.appwidget.AppWidgetManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.mx.lanlelin.widget.photowidget.type.SizeType

class MediumExtActivity : SplashScreenActivity() {
    override fun initView() {
        super.initView()
        App.sizeType = SizeType.medium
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
            // The widget id and update flag are stored in App; absent entries give
            // INVALID_APPWIDGET_ID and false.
            val appWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            App.isUpdate = bundle.getBoolean("update_widget", false)
            App.appWidgetId = appWidgetId
        }
    }
}
