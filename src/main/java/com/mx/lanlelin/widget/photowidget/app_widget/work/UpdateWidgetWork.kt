/*
 * Background job that redraws one home-screen widget. doWork reads the widget id and size from its
 * input data, loads the widget's stored model from the app database and hands it to the
 * RemoteViews builder that matches the model's size type. Each builder gets a listener whose
 * onSuccess pushes the finished views to AppWidgetManager under the same id, so the widget changes
 * only when that callback fires. WorkRemoteManager schedules these runs and writes the input keys
 * read here.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.work

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.BaseRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.FreeStyleRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.LargeRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.MediumRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.SmallRemoteViews
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.type.SizeType

class UpdateWidgetWork(var context: Context, var workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    /**
     * Log tag taken from the runtime class's simple name, so it reads UpdateWidgetWork.
     */
    var TAG = javaClass.simpleName
    /**
     * Reads the parameters that WorkRemoteManager puts in (-1 for the id and 0 for the sizes are
     * what come back when a key is absent) and redraws that widget. Always reports success.
     */
    override fun doWork(): Result {
        val idWidget = inputData.getInt("id_widget", -1);
        val widthWidget = inputData.getInt("width_widget", 0);
        val heightWidget = inputData.getInt("height_widget", 0);
        Log.e(TAG, "doWork idWidget= " + idWidget)
        // A width or height of 0, from a missing key, is passed on unchanged to setupView along
        // with the id.
        updateWidgetFromId(context, AppWidgetManager.getInstance(context), idWidget, widthWidget, heightWidget)
        return Result.success();
    }

    /**
     * Dispatches on the stored model's sizeType to one of four builders, all given the same layout
     * resource and the same id, width and height. If the lookup yields null, or the size type is
     * none of the four, the widget is left as it was. The host is updated only from the listener's
     * onSuccess, never directly by this method.
     */
    fun updateWidgetFromId(
        context: Context,
        appWidgetManager: AppWidgetManager,
        idWidget: Int,
        width: Int,
        height: Int
    ) {
        // The database read happens on the background thread that WorkManager uses for
        // Worker.doWork, so it stays off the main thread.
        var items = App.getDatabase(context).getWidgetModelDao().getWidgetModel(idWidget)
        items?.let {
            if (it.sizeType == SizeType.small) {
                val small = SmallRemoteViews(context, it,
                    R.layout.layout_widget,
                    object : BaseRemoteViews.OnLoadWidgetListener {
                        // onInit and onError do nothing, so only onSuccess reaches
                        // AppWidgetManager.
                        override fun onInit(remoteViews: RemoteViews) {
                        }

                        // Views arrive once loading finishes.
                        override fun onSuccess(views: RemoteViews) {
                            // views is non-null by its declared type, so this block runs on every
                            // success. updateAppWidget replaces the whole view tree shown for
                            // idWidget.
                            views?.let {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                Log.e(TAG, "OnLoadWidgetListener -> onSuccess --")
                            }
                        }

                        override fun onError() {
                        }
                    }).setupView(idWidget, width, height)

            } else if (it.sizeType == SizeType.medium) {
                // Same listener pattern as the small branch; only the builder class differs.
                val mediumRemoteViews = MediumRemoteViews(context, it,
                    R.layout.layout_widget,
                    object : BaseRemoteViews.OnLoadWidgetListener {
                        override fun onInit(remoteViews: RemoteViews) {
                        }

                        override fun onSuccess(views: RemoteViews) {
                            views?.let {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                Log.e(TAG, "OnLoadWidgetListener -> onSuccess --")
                            }
                        }

                        override fun onError() {
                        }
                    }
                ).setupView(idWidget, width, height)
            } else if (it.sizeType == SizeType.large) {
                // Same listener pattern, built with the large-size builder.
                val largeRemoteViews = LargeRemoteViews(context, it,
                    R.layout.layout_widget,
                    object : BaseRemoteViews.OnLoadWidgetListener {
                        override fun onInit(remoteViews: RemoteViews) {
                        }

                        override fun onSuccess(views: RemoteViews) {
                            views?.let {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                Log.e(TAG, "OnLoadWidgetListener -> onSuccess --")
                            }
                        }

                        override fun onError() {
                        }
                    }
                ).setupView(idWidget, width, height)
            } else if (it.sizeType == SizeType.free_style) {
                // Same listener pattern, built with the free-style builder.
                val freeStyleRemoteViews = FreeStyleRemoteViews(context, it,
                    R.layout.layout_widget,
                    object : BaseRemoteViews.OnLoadWidgetListener {
                        override fun onInit(remoteViews: RemoteViews) {
                        }

                        override fun onSuccess(views: RemoteViews) {
                            views?.let {
                                appWidgetManager.updateAppWidget(idWidget, views)
                                Log.e(TAG, "OnLoadWidgetListener -> onSuccess --")
                            }
                        }

                        override fun onError() {
                        }
                    }
                ).setupView(idWidget, width, height)
            }
        }
    }
}
