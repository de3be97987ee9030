/*
 * Refreshes home-screen widgets from a scheduled job in one of two ways. When the job's extras
 * name a widget id, it reads that widget's stored model from the app database on an IO coroutine,
 * picks a RemoteViews builder by the model's size type, pushes the built views to that widget, and
 * calls jobFinished from the builder's callbacks. Otherwise it sends an update broadcast to each
 * of the six widget providers that has placed instances, then returns at once. Coroutines are
 * launched under one shared Job, which stopService cancels.
 */
package com.mx.lanlelin.widget.photowidget.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.work.Configuration

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.BaseRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.FreeStyleRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.LargeRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.MediumRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.SmallRemoteViews
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.type.SizeType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope, so the launch inside updateWidgetFromId uses the
 * coroutineContext defined at the bottom of the class.
 */
class WidgetJobService : JobService(), CoroutineScope {
    private val TAG = javaClass.simpleName
    private val REQUEST_CODE = 68
    /**
     * Parent of the coroutines launched by updateWidgetFromId; cancelling it in stopService
     * cancels any of them still running.
     */
    private val job: CompletableJob = Job()

    init {
        Configuration.Builder().setJobSchedulerJobIdRange(0, 1000).build()
    }

    /**
     * Runs on the main thread, so the single-widget path hands its database work to a coroutine
     * and reports later; a null params skips the extras and takes the broadcast path.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        if (params != null) {
            val bundle = params.extras
            // A job for one widget (JobUtil.schedulerJob with an id) redraws that widget; it
            // finishes from the load callbacks.
            val idWidget = bundle.getInt("id_widget", AppWidgetManager.INVALID_APPWIDGET_ID)
            // The id defaults to INVALID_APPWIDGET_ID when the extra is absent, which selects the
            // broadcast path; width and height default to 0 and go to setupView unchanged.
            if (idWidget != AppWidgetManager.INVALID_APPWIDGET_ID) {
                updateWidgetFromId(this, AppWidgetManager.getInstance(this), idWidget,
                    bundle.getInt("width_widget", 0), bundle.getInt("height_widget", 0), params)
                // True tells the system the work goes on after this method returns, so the job
                // stays active until jobFinished is called from updateWidgetFromId.
                return true
            }
            bundle.getInt("job_id", 0)
        }
        // Each call below checks its own provider and broadcasts only when that provider has
        // widgets on screen, so one provider with no widgets does not stop the others.
        updateWidget1(this)
        updateWidget2(this)
        updateWidget3(this)
        updateWidget4(this)
        updateWidget5(this)
        updateWidget6(this)
        // The broadcasts are sent, so the job is done here.
        return false
    }

    /**
     * Returning true asks the system to reschedule the job when it is stopped before jobFinished
     * has been called.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Asks AppWidgetManager for the ids of every placed widget of Widget1Provider and, if there is
     * at least one, sends that provider an explicit ACTION_APPWIDGET_UPDATE broadcast carrying
     * those ids; updateWidget2 to updateWidget6 repeat this for their own providers.
     */
    fun updateWidget1(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget1Provider::class.java)
            )
        // With no widgets placed the array is empty and nothing is sent; for example ids [] yields
        // no broadcast, while ids [12, 15] yields one intent holding both.
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget1Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The ids ride in EXTRA_APPWIDGET_IDS, the standard extra for the target ids of an
            // update broadcast, so only these instances are named.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }

    fun updateWidget2(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget2Provider::class.java)
            )
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget2Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
    fun updateWidget3(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget3Provider::class.java)
            )
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget3Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
    fun updateWidget4(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget4Provider::class.java)
            )
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget4Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
    fun updateWidget5(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget5Provider::class.java)
            )
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget5Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }

    fun updateWidget6(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, Widget6Provider::class.java)
            )
        if (appWidgetIds.size > 0) {
            val intent = Intent(context, Widget6Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Sets a one-shot alarm whose intent targets this class with the action
     * com.mx.app.widget.UPDATE; the PendingIntent kind and request code depend on the SDK level.
     */
    private fun startAlarm(context: Context) {
        val intentUpdate = Intent(context, javaClass)
        intentUpdate.action = "com.mx.app.widget.UPDATE"
        // The trigger time is wall-clock now plus 1000 ms, so the alarm is due one second later;
        // AlarmManager.RTC does not wake a sleeping device, so delivery may wait until it wakes.
        val triggerAtMillis = System.currentTimeMillis() + 1000
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The indexing syntax calls AlarmManager.set(type, triggerAtMillis, operation), which
        // replaces any earlier alarm holding an equal PendingIntent.
        manager[AlarmManager.RTC, triggerAtMillis] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101, intentUpdate, PendingIntent.FLAG_MUTABLE
            )
        } else PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            intentUpdate,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Loads the model for idWidget, builds its views at width by height, and on success pushes
     * them to that widget; params is closed through jobFinished inside the callbacks, not by the
     * caller.
     */
    fun updateWidgetFromId(context: Context, appWidgetManager: AppWidgetManager, idWidget: Int, width: Int, height: Int, params: JobParameters) {
        // Runs on Dispatchers.IO under job, so the database query on the next line stays off the
        // main thread that onStartJob was called on.
        launch {
            val widgetModel = App.getDatabase(context).getWidgetModelDao().getWidgetModel(idWidget)
            // A null model means no row for this id: the job ends with nothing drawn.
            if (widgetModel == null) jobFinished(params, false)
            if (widgetModel != null) {
                // The size type picks the builder: small, medium, large and free_style each get
                // their own RemoteViews class, all built on R.layout.layout_widget with the same
                // listener logic.
                if (widgetModel.sizeType == SizeType.small) {
                    SmallRemoteViews(
                        context,
                        widgetModel,
                        R.layout.layout_widget,
                        object : BaseRemoteViews.OnLoadWidgetListener {
                            // onInit is left empty; only the end states, onError and onSuccess,
                            // touch the widget or the job.
                            override fun onInit(views: RemoteViews) {}
                            override fun onError() {
                                // An error finishes the job with reschedule set to true, so the
                                // system queues it again; success ends it without a reschedule.
                                jobFinished(params, true)
                            }

                            override fun onSuccess(views: RemoteViews) {
                                // The views are applied to this one widget id before the job is
                                // marked done, so the system still counts the job as running while
                                // the update is posted.
                                appWidgetManager.updateAppWidget(idWidget, views)
                                jobFinished(params, false)
                            }
                        },
                        true
                    ).setupView(idWidget, width, height)
                } else if (widgetModel.sizeType == SizeType.medium) {
                    MediumRemoteViews(
                        context,
                        widgetModel,
                        R.layout.layout_widget,
                        object : BaseRemoteViews.OnLoadWidgetListener {
                            override fun onInit(views: RemoteViews) {}
                            override fun onError() {
                                jobFinished(params, true)
                            }

                            override fun onSuccess(views: RemoteViews) {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                jobFinished(params, false)
                            }
                        },
                        true
                    ).setupView(idWidget, width, height)
                } else if (widgetModel.sizeType == SizeType.large) {
                    LargeRemoteViews(
                        context,
                        widgetModel,
                        R.layout.layout_widget,
                        object : BaseRemoteViews.OnLoadWidgetListener {
                            override fun onInit(views: RemoteViews) {}
                            override fun onError() {
                                jobFinished(params, true)
                            }

                            override fun onSuccess(views: RemoteViews) {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                jobFinished(params, false)
                            }
                        },
                        true
                    ).setupView(idWidget, width, height)
                } else if (widgetModel.sizeType == SizeType.free_style) {
                    FreeStyleRemoteViews(
                        context,
                        widgetModel,
                        R.layout.layout_widget,
                        object : BaseRemoteViews.OnLoadWidgetListener {
                            override fun onInit(views: RemoteViews) {}
                            override fun onError() {
                                jobFinished(params, true)
                            }

                            override fun onSuccess(views: RemoteViews) {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                jobFinished(params, false)
                            }
                        },
                        true
                    ).setupView(idWidget, width, height)
                }
            }
        }
    }


    /**
     * Cancelling job here stops the coroutines started by updateWidgetFromId that are still
     * running, before the usual stopService call.
     */
    override fun stopService(name: Intent?): Boolean {
        job.cancel()
        return super.stopService(name);
    }

    /**
     * Built on each access from Dispatchers.IO plus the one shared job, so every launch in this
     * class runs on the IO pool as a child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
}
