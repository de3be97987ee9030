/*
 * Runs as a WorkManager background job that asks every placed instance of the six widget providers
 * to redraw. doWork calls updateWidgets, which visits the providers in a fixed order. For each
 * provider, a method gets the widget IDs the system holds for that provider class. If there are
 * any, it broadcasts a standard app widget update with those IDs to that provider, which then does
 * the redrawing. Each method reads only the Context it is given.
 */
package com.mx.lanlelin.widget.photowidget.app_widget_.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider

class UpdateWidgetsWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    private var TAG = javaClass.simpleName

    /**
     * Returns failure if any exception escapes. Providers after the failing one get no broadcast
     * in that run, and broadcasts already sent are not undone.
     */
    override fun doWork(): Result {
        try {
            val context: Context = applicationContext
            updateWidgets(context)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

            return Result.failure()
        }
        return Result.success()
    }


    /**
     * Sends at most one broadcast per provider class, from 1 to 6. A provider with no placed
     * widgets is skipped.
     */
    fun updateWidgets(context: Context) {
        updateWidget1(context)
        updateWidget2(context)
        updateWidget3(context)
        updateWidget4(context)
        updateWidget5(context)
        updateWidget6(context)
    }

    /**
     * Example: if two instances are placed with IDs 12 and 15, one broadcast carries the array
     * [12, 15]. If none are placed, nothing is sent.
     */
    fun updateWidget1(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        // The ComponentName must name this exact class. The system tracks each provider
        // component's IDs separately, so the subclasses' IDs are not returned here.
        val widgetComponent = ComponentName(context, Widget1Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget1Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Same steps as updateWidget1, but for instances bound to Widget2Provider only.
     */
    fun updateWidget2(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, Widget2Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget2Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Same steps as updateWidget1, but for instances bound to Widget3Provider only.
     */
    fun updateWidget3(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, Widget3Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget3Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Same steps as updateWidget1, but for instances bound to Widget4Provider only.
     */
    fun updateWidget4(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, Widget4Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget4Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Same steps as updateWidget1, but for instances bound to Widget5Provider only.
     */
    fun updateWidget5(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, Widget5Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget5Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Same steps as updateWidget1, but for instances bound to Widget6Provider only.
     */
    fun updateWidget6(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, Widget6Provider::class.java)
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(widgetComponent)
        if (widgetIds.size > 0) {
            Intent(context, Widget6Provider::class.java).also { intent ->
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                context.sendBroadcast(intent)
            }
        }
    }


}
