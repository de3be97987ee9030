/*
 * Marks the launch as a large widget in App.sizeType and then branches on the intent extras. A
 * launch with no extras flags an error click, refreshes through updateWidget1 to updateWidget4 and
 * shows a dialog that finishes the activity when its callback runs.
 */
package com.mx.lanlelin.widget.photowidget.screen.ext

import android.appwidget.AppWidgetManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.mx.lanlelin.widget.photowidget.type.SizeType

class LargeExtActivity : SplashScreenActivity() {
    override fun initView() {
        super.initView()
        App.sizeType = SizeType.large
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
            // Both values go into App's shared fields; missing entries become INVALID_APPWIDGET_ID
            // and false.
            val appWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            App.isUpdate = bundle.getBoolean("update_widget", false)
            App.appWidgetId = appWidgetId
        }
    }
}
