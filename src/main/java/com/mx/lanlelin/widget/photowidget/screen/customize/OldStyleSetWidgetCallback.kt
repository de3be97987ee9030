/*
 * Takes the saved image path from the old-style drawing step, points the shared App state at that
 * image, then asks the view model to set the widget.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.model.ItemWidget

internal class OldStyleSetWidgetCallback(private val activity: CustomizeActivity) : Function1<String, Unit> {
    override fun invoke(path: String) {
        // The selection, frame index and crop flag are reset, so values from an earlier session do
        // not leak into the new widget.
        App.itemWidget = ItemWidget(0, null, null, null)
        App.path = path
        App.frameIndex = 0
        App.isCenterCrop = false
        val vm = activity.viewModel
        vm.setWidget(activity, OldStyleTutorial(activity))
    }
}
