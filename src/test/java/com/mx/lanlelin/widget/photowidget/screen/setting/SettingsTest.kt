/*
 * Drives the settings and premium screens the way a user reaches them. Host.start launches the app
 * and Host.home gives the home screen. Each click's started intent is read from Host.nextStarted,
 * and Robolectric builds the next screen from that intent. startToSettings also stores the home
 * screen in a field, which the premium test reads after the purchase to check the ads. The premium
 * test counts on the billing stub refusing payment until BillingClient.testPurchase pays for one
 * flow.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.SendFeedbackDialog
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings and premium, reached as a user does: start -> home -> settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Runs before each test, so the static fill setting on InterstitialAd is the same at every
     * start and never carries over from the test before.
     */
    @Before
    fun freshStart() {
        InterstitialAd.testFill(false)
    }

    /**
     * Set only by startToSettings, so it must run first; the premium test reads it to see whether
     * the home screen hid its premium button and banner.
     */
    private lateinit var home: FirstScreenV2Activity

    /**
     * Builds SettingActivity from the intent the home button really fired, after checking that
     * intent's target, so a miswired button fails here rather than in a later step.
     */
    private fun startToSettings(): SettingActivity {
        val app = Host.start()
        home = Host.home(app)
        home.binding.btnSetting.performClick()
        // The !! fails the test at once if the click started nothing.
        val settings = Host.nextStarted()!!
        assertEquals(SettingActivity::class.java.name, settings.component!!.className)
        return Robolectric.buildActivity(SettingActivity::class.java, settings).setup().get()
    }

    /**
     * Each call clicks one row and takes the intent it started, so the rows are checked one at a
     * time, in order.
     */
    private fun opened(row: View): Intent {
        row.performClick()
        return Host.nextStarted()!!
    }

    @Test
    fun eachRowReachesItsIntentAndFeedbackRefusesABlankText() {
        val settings = startToSettings()
        val store = "market://details?id=${settings.packageName}"
        // Share is wrapped in another intent, and the ACTION_SEND is the one carried in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, opened(settings.binding.btnShare).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertEquals(store, opened(settings.binding.btnRate).dataString)
        assertEquals(store, opened(settings.binding.btnCheckForUpdate).dataString)
        assertTrue(opened(settings.binding.btnOtherApp).dataString!!.startsWith("market://search"))
        assertEquals(PremiumActivity::class.java.name, opened(settings.binding.btnGetPremium).component!!.className)
        val preview = opened(settings.binding.btnChangeAlbumPreview)
        assertEquals(ChangeAlbumPreviewActivity::class.java.name, preview.component!!.className)
        // Building the preview screen from its own intent shows that it can be set up from what
        // settings sends.
        Robolectric.buildActivity(ChangeAlbumPreviewActivity::class.java, preview).setup()
        // The shown version must be R.string.version_name formatted with "1.7.9".
        assertEquals(settings.getString(R.string.version_name, "1.7.9"), settings.binding.versionName.text.toString())

        settings.binding.btnSupport.performClick()
        val feedback = ShadowDialog.getLatestDialog() as SendFeedbackDialog
        // Text made only of spaces and a newline counts as blank, so the dialog stays open, shows
        // the error and starts no intent.
        feedback.binding.edtContent.setText(" \n ")
        feedback.binding.send.performClick()
        assertTrue(feedback.isShowing)
        assertEquals(settings.getString(R.string.feedback_content_cannot_be_left_blank), feedback.binding.tvError.text.toString())
        assertEquals(null, Host.nextStarted())
        feedback.binding.edtContent.setText("The clock stops")
        feedback.binding.send.performClick()
        val mail = Host.nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(settings.getString(R.string.email_), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is passed as the failure message, so a failed check prints the whole mail text;
        // it must end with the typed words after a newline.
        assertTrue(body, body.contains("Device: ") && body.contains("App Version: 1.7.9") && body.endsWith("\nThe clock stops"))
    }

    @Test
    fun premiumStaysUnpaidOnTheStoreUntilItReportsAPurchaseThenVipHidesAds() {
        val settings = startToSettings()
        settings.binding.btnGetPremium.performClick()
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, Host.nextStarted()).setup().get()

        // The unpaid store cancels the flow: the screen stays open and the user is not VIP.
        premium.binding.btnGetPremium.performClick()
        // Lets the billing answers, which are posted to the main looper, run before the checks.
        Host.idle(2)
        assertFalse(premium.isFinishing)
        assertFalse(DataPref.isVip(premium))
        assertEquals(View.VISIBLE, settings.binding.btnGetPremium.visibility)

        // A purchase the store reports is acknowledged: VIP, and the open screens hide their ads.
        BillingClient.testPurchase("widget_premium")
        premium.binding.btnGetPremium.performClick()
        Host.idle(2)
        assertTrue(DataPref.isVip(premium))
        assertEquals(premium.getString(R.string.successful_purchase), ShadowToast.getTextOfLatestToast())
        assertTrue(premium.isFinishing)
        // The settings and home screens were opened before the purchase, so these checks show that
        // VIP status reaches screens that are already open.
        assertEquals(View.GONE, settings.binding.btnGetPremium.visibility)
        assertEquals(View.GONE, home.binding.btnPremium.visibility)
        assertEquals(View.GONE, home.binding.layoutBannerRoot.visibility)
    }
}
