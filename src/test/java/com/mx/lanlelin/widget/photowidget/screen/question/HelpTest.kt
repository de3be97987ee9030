/*
 * Opens each help screen the way the app does and checks what it shows. The opens helper builds
 * the activity from the intent that was started, then clicks its back button. The home's FAQ
 * button, the editor's three FAQ rows and its video button are followed. The video button is tried
 * offline, online with a video handler, and with nothing able to play it. The manage-space entry
 * of the manifest is also resolved.
 */
package com.mx.lanlelin.widget.photowidget.screen.question

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.screen.ApplicationInfoActivity
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.htu.HowToUseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The help screens, opened where the app opens them. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private lateinit var app: App

    @Before
    fun setUp() {
        // The widget id is zeroed before the App starts, so no widget from an earlier test carries
        // into these screens.
        App.appWidgetId = 0
        InterstitialAd.testFill(false)
        app = Host.start()
    }

    /** Builds the screen [next] names, checks it is [screen], and that its back button closes it. */
    private fun <A : BaseActivity<*, *>> opens(next: Intent?, screen: Class<A>, back: (A) -> View): A {
        // Checks the started intent names the expected class before building it, so a wrong target
        // fails here and not in setup.
        assertEquals(screen.name, next!!.component!!.className)
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        // Idling lets the screen's posted work run before the back click.
        Host.idle(2)
        back(activity).performClick()
        // Back must finish the screen rather than start another.
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun theHomeFaqButtonOpensTheQuestions() {
        val home = Host.home(app)
        home.binding.btnQuestion.performClick()
        val faq = opens(Host.nextStarted(), QuestionsActivity::class.java) { it.binding.btnBack }
        assertEquals(app.getString(R.string.how_to_add_photo_widget_to_home_screen), faq.binding.tvHowToAddWidget.text.toString())
        assertEquals(View.VISIBLE, faq.binding.tvPhotoErrorReboot.visibility)
    }

    @Test
    fun theEditorsFaqRowsOpenTheirPages() {
        val editor = Robolectric.buildActivity(CustomizeActivity::class.java, Intent(app, CustomizeActivity::class.java)).setup().get()
        // Each FAQ row in the editor starts its own questions activity, read back from the
        // editor's started intents.
        editor.binding.tvSetWidgetError.performClick()
        val setWidget = opens(shadowOf(editor).nextStartedActivity, QuestionsSetWidgetActivity::class.java) { it.binding.btnBack }
        assertEquals(View.VISIBLE, setWidget.binding.tvIntro.visibility)
        editor.binding.tvPhotoError.performClick()
        opens(shadowOf(editor).nextStartedActivity, QuestionsPhotoActivity::class.java) { it.binding.btnBack }
        editor.binding.tvPhotoErrorReboot.performClick()
        opens(shadowOf(editor).nextStartedActivity, QuestionsPhotoRebootActivity::class.java) { it.binding.btnBack }
    }

    /** Offline the video link says so; online it plays the video, or opens the in-app guide when nothing can. */
    @Test
    fun theVideoLinkNeedsTheNetworkAndFallsBackToTheGuideWithItsSteps() {
        val editor = Robolectric.buildActivity(CustomizeActivity::class.java, Intent(app, CustomizeActivity::class.java)).setup().get()
        Host.online(app, false)
        editor.binding.btnHtu.performClick()
        assertEquals(app.getString(R.string.please_check_the_network_again), ShadowToast.getTextOfLatestToast())
        // Offline, nothing is started and only the network toast shows.
        assertEquals(null, shadowOf(editor).nextStartedActivity)

        Host.online(app, true)
        editor.binding.btnHtu.performClick()
        val video = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        // Online, the video is opened with ACTION_VIEW on a vnd.youtube data string.
        assertEquals("vnd.youtube:X1tWoQ02CiU", video.dataString)

        // With activity checking on and no handler registered, starting the video fails, and the
        // editor falls back to the in-app guide.
        shadowOf(app).checkActivities(true) // no video app and no browser
        editor.binding.btnHtu.performClick()
        val guide = opens(shadowOf(editor).nextStartedActivity, HowToUseActivity::class.java) { it.binding.btnBack }
        val rows = guide.binding.rcv
        // The guide lists six steps, and the first is titled "Step 1" with the first intro text.
        assertEquals(6, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Step 1", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(app.getString(R.string.content_intro_1), first.findViewById<TextView>(R.id.step).text.toString())
    }

    /** The system's "manage space" button starts the manifest's manageSpaceActivity. */
    @Test
    fun manageSpaceOpensTheApplicationInfoScreen() {
        val name = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        assertEquals(ApplicationInfoActivity::class.java.name, name)
        val intent = Intent(Intent.ACTION_DEFAULT).setClassName(app.packageName, name)
        val info = Robolectric.buildActivity(ApplicationInfoActivity::class.java, intent).setup().get()
        // The image is filled in asynchronously, so this polls up to 100 times, idling and
        // sleeping 20 ms each, about two seconds at most.
        repeat(100) { if (info.binding.imgClean.drawable == null) { Host.idle(1); Thread.sleep(20) } }
        assertNotNull(info.binding.imgClean.drawable)
        info.binding.ivBack.performClick()
        assertTrue(info.isFinishing)
    }
}
