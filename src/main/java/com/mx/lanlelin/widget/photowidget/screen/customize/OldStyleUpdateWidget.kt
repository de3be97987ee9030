/*
 * Passes the saved image path to the view model, which updates the widget whose id is held in
 * App.appWidgetId and then reports to OldStyleWidgetUpdated.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.base.App

internal class OldStyleUpdateWidget(private val activity: CustomizeActivity) : Function1<String, Unit> {
    override fun invoke(path: String) {
        val vm = activity.viewModel
        vm.updateWidget(activity, path, false, 0, App.appWidgetId, OldStyleWidgetUpdated(activity))
    }
}
