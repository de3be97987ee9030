/*
 * Handles a size pick when an existing old-style widget is being updated. It fills the widget
 * model as OldStyleSizeSelected does, but it sends no analytics and does not assign
 * App.widgetModel. The saved path goes to OldStyleUpdateWidget.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.type.SizeType
import kotlin.jvm.internal.Ref

internal class OldStyleSizeSelectedPlain(private val idx: Ref.IntRef, private val activity: CustomizeActivity) : Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        idx.element = pos
        val sizeType = when (pos) {
            0 -> SizeType.small
            1 -> SizeType.medium
            else -> SizeType.large
        }
        activity.widgetModel?.codeBorder = activity.codeBorder
        activity.widgetModel!!.sizeType = sizeType
        activity.widgetModel?.listPhotoRandom?.clear()
        activity.widgetModel?.listPhotoRandom?.addAll(activity.listRandomPhoto)
        activity.widgetModel?.styleType = activity.style
        // Unlike OldStyleSizeSelected, the mask here comes from shapeIndex.
        activity.widgetModel?.codeMask = activity.shapeIndex
        val vm = activity.viewModel
        vm.drawBitmapAndSaveBitmapOldStyle(activity, activity.widgetModel!!, activity.codeBorder, OldStyleUpdateWidget(activity), OldStyleDialog2NoOp)
    }
}
