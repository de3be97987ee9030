/*
 * Drives the home screen the way a launch reaches it: the splash is built from the launcher
 * intent, the intent it starts is captured, and FirstScreenV2Activity is built from that intent
 * once or repeatedly. Tests then press its buttons and back key and feed remote version values.
 * They check the started intents, dialogs, toasts, logs, stored counters, deleted files and banner
 * views. The interstitial fill is switched off before each test, and static flags plus the sticky
 * event a test can leave behind are cleared after it.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsActivity
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The v2 home, reached as a user does: launcher -> splash -> home. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun freshStart() {
        // With no interstitial fill, no ad is loaded to stand between a click and the screen it
        // opens.
        InterstitialAd.testFill(false)
    }

    @After
    fun leaveNoExitNorOffer() {
        // App.isAppExits is static and is set by the double back press; left true, it would carry
        // into the next test.
        App.isAppExits = false
        EventBus.getDefault().removeStickyEvent(Event.OnCheckInformationApplication::class.java)
    }

    /**
     * Set only by startToHomeIntent, so every test that reads app must call that first.
     */
    private lateinit var app: App

    /** The intent with which the splash opens the home. */
    private fun startToHomeIntent(): Intent {
        app = Host.start()
        Robolectric.buildActivity(SplashScreenActivity::class.java, Host.launcherIntent(app)).setup()
        // Lets the splash run its delayed work before its next started activity is read.
        Host.idle(10)
        return Host.nextStarted()!!.also {
            // The splash must have gone to the v2 home. The returned intent can be reused to build
            // the home several times.
            assertEquals(FirstScreenV2Activity::class.java.name, it.component!!.className)
        }
    }

    /**
     * Runs the full create-to-resume lifecycle and then idles, so work the home posts at start has
     * run before the test inspects it.
     */
    private fun home(intent: Intent): FirstScreenV2Activity =
        Robolectric.buildActivity(FirstScreenV2Activity::class.java, intent).setup().get().also { Host.idle(2) }

    private fun opened(button: View): Intent {
        button.performClick()
        // Fails with a null error if the click started nothing.
        return Host.nextStarted()!!
    }

    @Test
    fun premiumFaqShareAndMoreAppsReachTheirScreensAndIntents() {
        val home = home(startToHomeIntent())
        val premium = opened(home.binding.btnPremium)
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        Robolectric.buildActivity(PremiumActivity::class.java, premium).setup()
        val faq = opened(home.binding.btnQuestion)
        assertEquals(QuestionsActivity::class.java.name, faq.component!!.className)
        Robolectric.buildActivity(QuestionsActivity::class.java, faq).setup()

        val share = opened(home.binding.btnShare)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real send intent in its EXTRA_INTENT.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${home.packageName}"))
        assertTrue(opened(home.binding.btnOtherApp).dataString!!.startsWith("market://search"))
    }

    @Test
    fun aNewerRemoteVersionOffersTheUpdateWhichOpensTheStore() {
        // What a fetch would bring: the stand-in answers from the values it holds.
        @Suppress("UNCHECKED_CAST")
        val remote = FirebaseRemoteConfig::class.java.getDeclaredField("values")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // Set before the home is built so its version check reads them. The expected message takes
        // the remote name first and the installed 1.7.9 second.
        remote["ver_code"] = "82"
        remote["ver_name"] = "1.8.0"
        val home = home(startToHomeIntent())

        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals(
            home.getString(R.string.content_ask_update_app, "1.8.0", "1.7.9"),
            offer.findViewById<android.widget.TextView>(R.id.content).text.toString()
        )
        offer.findViewById<View>(R.id.update).performClick()
        // Pressing update both dismisses the offer and opens the store page for this package.
        assertFalse(offer.isShowing)
        assertEquals("market://details?id=${home.packageName}", Host.nextStarted()!!.dataString)
    }

    /**
     * Opens 1-3 only count; from the 4th on each open asks Play for the review flow. Play Store is
     * not installed here, so the request fails and the "shown" flag stays unset: the next open
     * asks again. The remote version equals the app's, so no update is offered.
     */
    @Test
    fun theReviewIsRequestedAfterMoreThanThreeOpensUntilItIsShown() {
        val intent = startToHomeIntent()
        repeat(3) { home(intent) }
        // After three builds of the home the stored count reads 4, and so far no review was
        // requested and no dialog shown.
        assertEquals(4, DataPref.getNumberOpenApp(app))
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty())
        assertNull(ShadowDialog.getLatestDialog())

        repeat(2) { home(intent) }
        // Two more opens leave the count at 4, yet together they log 2 review requests and 2
        // failures.
        assertEquals(4, DataPref.getNumberOpenApp(app))
        assertEquals(2, ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") })
        assertEquals(2, ShadowLog.getLogsForTag("FirstScreenV2Activity").count { it.msg.contains("request fail") })
        assertFalse(DataPref.isShowRate(app))
    }

    @Test
    fun backOnceWarnsTwiceExitsAndTheWarningLastsTwoSeconds() {
        val home = home(startToHomeIntent())
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(home.getString(R.string.content_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)

        // After Host.idle(3) the first warning no longer counts, so the next press warns again
        // instead of exiting.
        Host.idle(3)
        // Resetting the toasts makes the next assertion see a new toast, not the earlier one.
        ShadowToast.reset()
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(home.getString(R.string.content_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // A second press right after a warning finishes the home and raises the static exit flag.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        assertTrue(App.isAppExits)
    }

    @Test
    fun theHomeClearsTheCacheAndTheImagesOfWidgetsNoLongerPlaced() {
        val intent = startToHomeIntent()
        // 7.png and 8.png are registered below for widgets 7 and 8. The 9.png files and the loose
        // cache file belong to no widget.
        val widgets = File(app.getDir("customize", Context.MODE_PRIVATE), "widget").apply { mkdirs() }
        val crops = File(app.filesDir, "crop").apply { mkdirs() }
        val placed = listOf(File(widgets, "7.png"), File(crops, "8.png"))
        val orphans = listOf(File(widgets, "9.png"), File(crops, "9.png"), File(app.cacheDir, "picked.jpg"))
        val cacheFolder = File(app.cacheDir, "glide").apply { mkdirs() }
        (placed + orphans).forEach { it.writeText("x") }
        // Ids and paths go to whichever store DataPref.isSupportMMKV selects, so the home reads
        // the same store the test wrote.
        val mmkv = DataPref.isSupportMMKV(app)
        if (mmkv) Mmkv.setWidgetIds(arrayListOf(7, 8)) else DataPref.setWidgetIds(app, arrayListOf(7, 8))
        // Index 0 and 1 map to widget ids 7 and 8.
        placed.forEachIndexed { i, file ->
            if (mmkv) Mmkv.setPath(7 + i, file.path) else DataPref.setPath(app, 7 + i, file.path)
        }

        val home = home(intent)
        // The cleanup runs on the view model's IO dispatcher.
        runBlocking { home.viewModel.coroutineContext[Job]!!.children.forEach { it.join() } }
        placed.forEach { assertTrue(it.path, it.exists()) }
        orphans.forEach { assertFalse(it.path, it.exists()) }
        // The glide sub-folder stays, though the loose file beside it in the cache is removed.
        assertTrue(cacheFolder.exists())
    }

    /** Non-VIP online: the shimmer runs while the banner loads; the stand-in's no-fill hides both. */
    @Test
    fun theBannerShimmersWhileLoadingAndGoesOnNoFillOrOffline() {
        val intent = startToHomeIntent()
        // Only create is run, so the banner load has begun but not finished and the shimmer can be
        // seen running.
        val loading = Robolectric.buildActivity(FirstScreenV2Activity::class.java, intent).create()
        val shimmer = loading.get().binding.bannerDefault.smallShimmer
        assertTrue(shimmer.isShimmerStarted)
        assertEquals(View.VISIBLE, shimmer.visibility)
        assertEquals(View.VISIBLE, loading.get().binding.layoutBanner.visibility)
        // Finishing the lifecycle and idling lets the load end with no fill, which stops the
        // shimmer and hides the banner layout.
        loading.start().postCreate(null).resume().visible()
        Host.idle(2)
        assertFalse(shimmer.isShimmerStarted)
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(View.GONE, loading.get().binding.layoutBanner.visibility)

        // Offline, a newly created home never starts the shimmer and hides the outer banner root
        // instead.
        Host.online(app, false)
        val offline = Robolectric.buildActivity(FirstScreenV2Activity::class.java, intent).create().get()
        assertFalse(offline.binding.bannerDefault.smallShimmer.isShimmerStarted)
        assertEquals(View.GONE, offline.binding.layoutBannerRoot.visibility)
    }
}
