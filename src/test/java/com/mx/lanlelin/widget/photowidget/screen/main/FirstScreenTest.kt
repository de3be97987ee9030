/*
 * Opens FirstScreenActivity directly and checks its first-open side effects. It presses each
 * navigation button, checking the next started intent for its target screen. Then it checks the
 * share chooser, and that confirming "update widgets" broadcasts the update action to six
 * registered receivers with a success toast.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

import android.content.Intent
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.AskUpdateWidgetsDialog
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenActivity
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsActivity
import com.mx.lanlelin.widget.photowidget.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The v1 home from its manifest entry (an explicit intent, as nothing in the app starts it). */
@RunWith(RobolectricTestRunner::class)
class FirstScreenTest {

    @Before
    fun noFillFromAnEarlierTest() {
        InterstitialAd.testFill(false)
    }

    @Test
    fun eachButtonReachesItsScreenAndUpdateWidgetsReachesTheWidgets() {
        val app = Host.start()
        val home = Robolectric.buildActivity(FirstScreenActivity::class.java, Intent(app, FirstScreenActivity::class.java)).setup().get()
        Host.idle(2)
        // The first open records the version and asks for the storage permission.
        assertEquals(81, DataPref.getVersionCode(home))
        // Exactly one permission is requested on first open: READ_EXTERNAL_STORAGE.
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).lastRequestedPermission.requestedPermissions.single())

        val screens = listOf(
            home.binding.btnAlbum to MainActivity::class.java,
            home.binding.btnAddWidget to CustomizeActivity::class.java,
            home.binding.btnSetting to SettingActivity::class.java,
            home.binding.btnQuestion to QuestionsActivity::class.java,
        )
        // Each button must start its own screen; Host.nextStarted is read after the idle so the
        // delayed start has happened.
        for ((button, screen) in screens) {
            button.performClick()
            Host.idle(5) // the interstitial gate of "add widget" and the single-click lock
            assertEquals(screen.name, Host.nextStarted()!!.component!!.className)
        }
        // Share wraps an ACTION_SEND intent in a system chooser.
        home.binding.btnShare.performClick()
        val share = Host.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // "Update widgets" asks first, then sends the broadcast the six widget providers listen to.
        home.binding.btnUpdateWidgets.performClick()
        (ShadowDialog.getLatestDialog() as AskUpdateWidgetsDialog).binding.update.performClick()
        // The newest broadcast must be the update action sent after the dialog's confirm.
        val update = shadowOf(app).broadcastIntents.last()
        assertEquals("com.mx.app.widget.UPDATE_ALL_WIDGET", update.action)
        assertEquals(6, shadowOf(app).getReceiversForIntent(update).size)
        assertEquals(app.getString(R.string.update_widget_successfully), ShadowToast.getTextOfLatestToast())
    }
}
