package com.mx.lanlelin.widget.photowidget.app_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.BaseRemoteViews
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.FreeStyleExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.LargeExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.MediumExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.SmallExtActivity
import com.mx.lanlelin.widget.photowidget.task.PhotoWidgetManager
import com.mx.lanlelin.widget.photowidget.type.SizeType
import java.util.concurrent.Executors

/**
 * Provider of the photo widgets of one size. Each widget id has its WidgetModel row; a widget
 * placed while a photo waits in App.widgetModel gets that model as its row. Drawing runs on a
 * background thread, because the image loading refuses the main thread.
 */
abstract class BaseWidget : AppWidgetProvider() {
    /** Size in dp of the widget being drawn, read from its options. */
    var width = 0
    /**
     * Shared fields on the provider instance. updateWidget sets them before drawing each widget,
     * so they hold the size of the widget drawn last.
     */
    var height = 0

    /** The RemoteViews layout the size classes draw into. */
    var layoutRes = R.layout.layout_widget

    abstract fun sizeType(): SizeType

    abstract fun onUpdateView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        widgetModel: WidgetModel,
        id: Int,
        listener: BaseRemoteViews.OnLoadWidgetListener
    ): RemoteViews

    abstract fun onUpdateView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        widgetModel: WidgetModel,
        width: Int,
        height: Int,
        id: Int,
        listener: BaseRemoteViews.OnLoadWidgetListener
    ): RemoteViews

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        updateWidgets(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync keeps the broadcast alive past onUpdate. finish sits in finally so it runs even
        // when drawing throws.
        val pendingResult: PendingResult? = goAsync()
        // One executor shared by every size's provider: updates run one at a time, so two widgets
        // can never both claim the model waiting in App.widgetModel.
        executor.execute {
            try {
                // An exception in one id stops the remaining ids of this batch.
                for (id in appWidgetIds) updateWidget(context, appWidgetManager, id)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                pendingResult?.finish()
            }
        }
    }

    /**
     * Draws one widget from its row. A widget without a row takes the model waiting in
     * App.widgetModel; with none waiting it keeps its initial layout, given its tap.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, id: Int) {
        val dao = App.getDatabase(context).getWidgetModelDao()
        var widgetModel: WidgetModel? = dao.getWidgetModel(id)
        if (widgetModel == null) {
            // The first widget without a row claims the waiting model. Clearing it on the next
            // line ensures that only this widget takes it.
            val waiting = App.widgetModel ?: return showDefault(context, appWidgetManager, id)
            App.widgetModel = null
            waiting.idWidget = id
            waiting.sizeType = sizeType()
            dao.insertWidgetModel(waiting)
            // Read back so the model carries the row's idDb for later updates.
            widgetModel = dao.getWidgetModel(id)
        }
        val model: WidgetModel = widgetModel
        val options = appWidgetManager.getAppWidgetOptions(id)
        // In portrait the widget spans the minimum width and the maximum height, so that pair
        // gives its drawn size.
        width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        onUpdateView(context, appWidgetManager, model, id, object : BaseRemoteViews.OnLoadWidgetListener {
            override fun onInit(remoteViews: RemoteViews) {
                appWidgetManager.updateAppWidget(id, remoteViews)
            }

            override fun onSuccess(remoteViews: RemoteViews) {
                appWidgetManager.updateAppWidget(id, remoteViews)
                // The first drawing writes the pre-rendered image that later updates show.
                if (!model.isSavedToStorage) savePhoto(context, model)
            }

            // On failure the widget keeps whatever the last onInit or onSuccess drew.
            override fun onError() {}
        })
    }

    /** A widget with no photo keeps its first layout, whose tap opens the size's editor. */
    private fun showDefault(context: Context, appWidgetManager: AppWidgetManager, id: Int) {
        val ext = when (sizeType()) {
            SizeType.small -> SmallExtActivity::class.java
            SizeType.medium -> MediumExtActivity::class.java
            SizeType.large -> LargeExtActivity::class.java
            SizeType.free_style -> FreeStyleExtActivity::class.java
        }
        val intent = Intent(context, ext).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("update_widget", true)
        // One PendingIntent per widget id, as the drawn widgets' taps have.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // FLAG_IMMUTABLE: the system refuses PendingIntents without a mutability flag on recent
        // Android versions.
        val tap = PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_IMMUTABLE)
        val views = RemoteViews(context.packageName, R.layout.layout_widget_default)
        views.setOnClickPendingIntent(R.id.iv, tap)
        views.setOnClickPendingIntent(R.id.tv_1, tap)
        appWidgetManager.updateAppWidget(id, views)
    }

    private fun savePhoto(context: Context, widgetModel: WidgetModel) {
        when (sizeType()) {
            SizeType.small -> PhotoWidgetManager.savePhotoPathSmall(context, widgetModel)
            SizeType.medium -> PhotoWidgetManager.savePhotoPathMedium(context, widgetModel)
            SizeType.large -> PhotoWidgetManager.savePhotoPathLarge(context, widgetModel)
            SizeType.free_style -> PhotoWidgetManager.savePhotoPathFreeStyle(context, widgetModel)
        }
    }

    companion object {
        /**
         * One companion for every subclass, so all sizes share this single thread.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
