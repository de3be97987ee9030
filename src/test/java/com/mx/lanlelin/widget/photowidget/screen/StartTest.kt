package com.mx.lanlelin.widget.photowidget.screen

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.InterstitialAdManager
import com.mx.lanlelin.widget.photowidget.ads.new_.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.WaitDialog
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start as Android runs it: the launcher intent opens the splash, which goes on to the v2
 * home. The pictures of both screens are saved in target/screens: this test is also how the app
 * is started here (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun noFillFromAnEarlierTest() {
        // The fill setting outlives a test; each test starts without fill.
        InterstitialAd.testFill(false)
    }

    private fun startToHome(): FirstScreenV2Activity {
        val app = Host.start()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Host.launcherIntent(app)).setup()
        // One idle so the splash has drawn before its picture is saved.
        Host.idle(1)
        Host.picture(splash.get(), "1-splash")
        // With the first idle, these make the same ten that HomeTest waits before the home starts.
        Host.idle(9)
        val next = Host.nextStarted()!!
        assertEquals(FirstScreenV2Activity::class.java.name, next.component!!.className)
        // The splash must finish itself once it has started the home.
        assertTrue(splash.get().isFinishing)
        val home = Robolectric.buildActivity(FirstScreenV2Activity::class.java, next).setup().get()
        Host.idle(2)
        Host.picture(home, "2-home")
        return home
    }

    @Test
    fun theLauncherStartReachesTheHomeAndTheSplashFinishes() {
        startToHome()
    }

    @Test
    fun aNonVipStartGoesThroughConsentAndAdsInit() {
        val home = startToHome()
        // After a non-VIP start, consent allows ad requests and the interstitial manager exists.
        assertTrue(GoogleMobileAdsConsentManager.getInstance(home).canRequestAds)
        assertNotNull(InterstitialAdManager.getInstance())
        assertEquals(View.VISIBLE, home.binding.btnPremium.visibility)
    }

    @Test
    fun aVipStartShowsNoAd() {
        // VIP is stored before the start, so the splash and the home read it from the beginning.
        DataPref.setIsVip(Host.start(), true)
        val home = startToHome()
        assertNull(InterstitialAdManager.getInstance())
        assertEquals(View.GONE, home.binding.layoutBannerRoot.visibility)
        assertEquals(View.GONE, home.binding.btnPremium.visibility)
    }

    /** Each click on "photo widget" passes the gate: onNext opens the editor. */
    private fun clickPhotoWidget(home: FirstScreenV2Activity): Boolean {
        home.binding.btnAddWidgetPhoto.performClick()
        // Read right after the click, before the looper runs the gate's work.
        val dialogShown = ShadowDialog.getLatestDialog() is WaitDialog &&
            ShadowDialog.getLatestDialog().isShowing
        Host.idle(2)
        // Every click reaches the editor, whether or not the gate showed.
        assertEquals(CustomizeActivity::class.java.name, Host.nextStarted()?.component?.className)
        return dialogShown
    }

    @Test
    fun theInterstitialGateShowsAfterTheConfiguredClicksAndAlwaysGoesOn() {
        InterstitialAd.testFill(true)
        val home = startToHome()
        // A loaded ad is shown behind the wait dialog; after it, the gate counts the clicks
        // again up to the configured maximum (number_max_request_interstitial, 5).
        val shownAt = (1..6).map { clickPhotoWidget(home).also { ShadowDialog.reset() } }
        // Shown on clicks 1 and 6, five clicks apart, the configured maximum.
        assertEquals(listOf(true, false, false, false, false, true), shownAt)

        // Offline the gate lets every click through at once.
        Host.online(home, false)
        // Offline, no wait dialog is shown, yet each click still opens the editor.
        repeat(5) { assertFalse(clickPhotoWidget(home)) }
    }
}
