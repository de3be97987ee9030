/*
 * Builds the RemoteViews for the small widget size. The overload without a size forwards
 * BaseWidget's stored width and height to the sized overload. That overload creates a
 * SmallRemoteViews, runs setupView, and for a positive size then calls changeSize with
 * SizeType.small.
 */
package com.mx.lanlelin.widget.photowidget.app_widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.BaseRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.SmallRemoteViews
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType

class SmallWidget : BaseWidget() {
    override fun sizeType(): SizeType {
        return SizeType.small
    }

    override fun onUpdateView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        widgetModel: WidgetModel,
        id: Int,
        listener: BaseRemoteViews.OnLoadWidgetListener
    ): RemoteViews {
        // width and height here are inherited from BaseWidget rather than passed in, so their
        // current values decide the size.
        return onUpdateView(context, appWidgetManager, widgetModel, width, height, id, listener)
    }

    override fun onUpdateView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        widgetModel: WidgetModel,
        width: Int,
        height: Int,
        id: Int,
        listener: BaseRemoteViews.OnLoadWidgetListener
    ): RemoteViews {
        // The !! turns a null context into a NullPointerException before any view is built.
        val remoteView = SmallRemoteViews(context!!, widgetModel, layoutRes, listener)
        remoteView.setupView(id, width, height)
        // Both sides must be positive: 0 x 150 skips changeSize and leaves only what setupView
        // produced.
        if (width > 0 && height > 0) remoteView.changeSize(context, width, height, sizeType())
        return remoteView
    }
}
