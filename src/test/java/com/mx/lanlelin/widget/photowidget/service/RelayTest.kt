/*
 * Sends the normal-create action to the app's own package. Once the looper runs, it expects
 * exactly that broadcast followed by the widget-created one. Any update-all-widget broadcasts are
 * ignored.
 */
package com.mx.lanlelin.widget.photowidget.service

import android.content.Intent
import com.mx.lanlelin.widget.photowidget.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manifest's NormalCreateBroadcastReceiver relays "normal create" as "widget created". */
@RunWith(RobolectricTestRunner::class)
class RelayTest {
    @Test
    fun theNormalCreateBroadcastIsRelayed() {
        val app = Host.start()
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent(NormalCreateBroadcastReceiver.ACTION).setPackage(app.packageName))
        Host.idle(1)
        assertEquals(
            listOf(NormalCreateBroadcastReceiver.ACTION, "com.android.widget.created"),
            shadowOf(app).broadcastIntents.map { it.action }.filter { it != "com.mx.app.widget.UPDATE_ALL_WIDGET" }
        )
    }
}
