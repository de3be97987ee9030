/*
 * Builds the RemoteViews for the free-style size. The short onUpdateView overload forwards to the
 * sized one using the width and height that BaseWidget holds. The sized overload creates a
 * FreeStyleRemoteViews, calls setupView, and calls changeSize with SizeType.free_style only when
 * the size is positive.
 */
package com.mx.lanlelin.widget.photowidget.app_widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.BaseRemoteViews
import com.mx.lanlelin.widget.photowidget.app_widget.custom_v3.FreeStyleRemoteViews
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType

class FreeStyleWidget : BaseWidget() {
    override fun sizeType(): SizeType {
        return SizeType.free_style
    }

    override fun onUpdateView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        widgetModel: WidgetModel,
        id: Int,
        listener: BaseRemoteViews.OnLoadWidgetListener
    ): RemoteViews {
        // Here width and height are members inherited from BaseWidget, not parameters, so their
        // current values set the size.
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
        // context must not be null: the !! throws NullPointerException otherwise.
        val remoteView = FreeStyleRemoteViews(context!!, widgetModel, layoutRes, listener)
        remoteView.setupView(id, width, height)
        // Both sides must be positive: a size of 0 x 200 skips changeSize and returns the view as
        // setupView left it.
        if (width > 0 && height > 0) remoteView.changeSize(context, width, height, sizeType())
        return remoteView
    }
}
