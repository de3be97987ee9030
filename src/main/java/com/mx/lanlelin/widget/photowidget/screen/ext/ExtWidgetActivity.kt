/*
 * Handles a widget launch by reading its extras into App's shared fields after the splash setup in
 * super.initView. Without extras it sets isErrorClickWidget, calls all six updateWidget methods
 * and shows an ErrorClickWidgetDialog whose callback finishes the activity. With extras it records
 * the widget id and update flag and resets App.time to 0.
 */
package com.mx.lanlelin.widget.photowidget.screen.ext

import android.appwidget.AppWidgetManager
import android.util.Log
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity

class ExtWidgetActivity : SplashScreenActivity() {
    override fun initView() {
        super.initView()
        val bundle = intent.extras
        onFinishActivityReceiver()
        if (bundle == null) {
            isErrorClickWidget = true
            updateWidget1()
            updateWidget2()
            updateWidget3()
            updateWidget4()
            updateWidget5()
            updateWidget6()
            ErrorClickWidgetDialog(this) {
                finish()
            }.show()
        } else {
            // A missing id yields AppWidgetManager.INVALID_APPWIDGET_ID, and a missing
            // update_widget flag yields false.
            val appWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            val appWidgetId2 = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            val action = intent.action
            App.isUpdate = bundle.getBoolean("update_widget", false)
            App.appWidgetId = appWidgetId
            App.time = 0L
            Log.e(TAG, "appWidgetId= $appWidgetId, appWidgetId2= $appWidgetId2, action= $action")
        }
    }

    override fun isOnlySplash() = false
}
