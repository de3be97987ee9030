/*
 * Handles a size pick in the old-style flow. It records the position, logs the current settings to
 * Firebase Analytics, copies the activity's customization into its widget model and publishes that
 * model to App. It then draws and saves the bitmap. The saved path goes to
 * OldStyleSetWidgetCallback, and OldStyleNoOp1 fills the other handler slot.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import kotlin.jvm.internal.Ref

internal class OldStyleSizeSelected(private val idx: Ref.IntRef, private val activity: CustomizeActivity) : Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        // The picked index is written back through the shared IntRef, so the caller can read it
        // after the dialog closes.
        idx.element = pos
        // 0 maps to small and 1 to medium; any other value, such as 2, 7 or -1, falls through to
        // large.
        val sizeType = when (pos) {
            0 -> SizeType.small
            1 -> SizeType.medium
            else -> SizeType.large
        }
        val installed = AppUtils.isPackageInstalled("com.mx.lanlelin.iconchanger.customizeicon", activity)
        // Both entries go into the activity's shared bundle, which is then sent as the
        // customize_widget event.
        activity.bundle.putString("check_install", "isIconChangerInstall= $installed")
        activity.bundle.putString("set_widget", "style= ${activity.style.name}, sizeType= $sizeType, borderIndex= ${activity.codeBorder}, isShowText= ${activity.isShowText}")
        try {
            FirebaseAnalytics.getInstance(activity).logEvent("customize_widget", activity.bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.widgetModel?.codeBorder = activity.codeBorder
        // widgetModel must be non-null from here on, or this line throws before anything is drawn.
        activity.widgetModel!!.sizeType = sizeType
        // Clearing first makes the model's random list equal to the activity's list instead of
        // adding the same photos again.
        activity.widgetModel?.listPhotoRandom?.clear()
        activity.widgetModel?.listPhotoRandom?.addAll(activity.listRandomPhoto)
        activity.widgetModel?.styleType = activity.style
        // The mask comes from codeMask here, while the plain variant uses shapeIndex.
        activity.widgetModel?.codeMask = activity.codeMask
        App.widgetModel = activity.widgetModel!!
        val vm = activity.viewModel
        vm.drawBitmapAndSaveBitmapOldStyle(activity, activity.widgetModel!!, activity.codeBorder, OldStyleSetWidgetCallback(activity), OldStyleNoOp1)
    }
}
