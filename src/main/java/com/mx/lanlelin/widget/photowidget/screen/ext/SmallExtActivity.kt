/*
 * Records SizeType.small in App and then reads the widget launch extras. No extras leads to the
 * error path: isErrorClickWidget is set, the four updateWidget methods run and a dialog finishes
 * the activity from its callback. Otherwise the widget id and the update_widget flag go to App and
 * are logged.
 */
package com.mx.lanlelin.widget.photowidget.screen.ext

import android.appwidget.AppWidgetManager
import android.util.Log
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.mx.lanlelin.widget.photowidget.type.SizeType

class SmallExtActivity : SplashScreenActivity() {
    override fun initView() {
        super.initView()
        App.sizeType = SizeType.small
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
            // Reads the same key straight from the intent, so it yields the same value as the
            // bundle read, with INVALID_APPWIDGET_ID when the key is absent.
            val appWidgetId2 = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            val action = intent.action
            App.isUpdate = bundle.getBoolean("update_widget", false)
            App.appWidgetId = appWidgetId
            Log.e(TAG, "appWidgetId= $appWidgetId, appWidgetId2= $appWidgetId2, action= $action")
        }
    }

}
