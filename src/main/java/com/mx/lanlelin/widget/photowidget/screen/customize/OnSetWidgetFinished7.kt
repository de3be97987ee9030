/*
 * Behaves the same as OnSetWidgetFinished5: it toasts success, posts OnSetWidget through EventBus,
 * then finishes the activity, and never reads its Boolean.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.widget.Toast
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.Event
import org.greenrobot.eventbus.EventBus

internal class OnSetWidgetFinished7(private val activity: CustomizeActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        Toast.makeText(activity, R.string.update_widget_successfully, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(Event.OnSetWidget())
        activity.finish()
    }
}
