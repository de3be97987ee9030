/*
 * Runs after a widget update. It shows a success toast, posts OnSetWidget on the default EventBus
 * and finishes the customize activity; the Boolean argument is ignored.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.Event
import android.widget.Toast
import org.greenrobot.eventbus.EventBus

internal class OldStyleWidgetUpdated(private val activity: CustomizeActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        Toast.makeText(activity, R.string.update_widget_successfully, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(Event.OnSetWidget())
        activity.finish()
    }
}
