package com.mx.lanlelin.widget.photowidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.InterstitialAdManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.data.db.AppDatabase
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Android's part of a start under Robolectric: the application is made first (Robolectric does
 * that from the manifest), then the providers that the manifest names and Robolectric does not
 * start (androidx.startup, which starts WorkManager); screens are then launched by their intents.
 * Each test is a new process: the singletons that outlive Robolectric's application between tests
 * (WorkManager and its initializer, the database, the interstitial) are made again for this one.
 */
object Host {
    fun start(): App {
        val app = RuntimeEnvironment.getApplication() as App
        // Set first, so anything that checks connectivity during start-up sees internet.
        online(app, true)
        // Both WorkManager instances are cleared before the startup provider runs, so its
        // initializer makes one bound to this test's application.
        forget(WorkManagerImpl::class.java, "sDefaultInstance")
        forget(WorkManagerImpl::class.java, "sDelegatedInstance")
        // AppInitializer remembers which initializers it has run. Clearing it lets the WorkManager
        // initializer run again.
        forget(AppInitializer::class.java, "sInstance")
        Robolectric.setupContentProvider(
            InitializationProvider::class.java, "${app.packageName}.androidx-startup"
        )
        // The database singleton is dropped, reopened against this application and set into App's
        // static field.
        forget(AppDatabase::class.java, "INSTANCE")
        App::class.java.getDeclaredField("database").apply { isAccessible = true }
            .set(null, AppDatabase.getDatabaseWidget(app))
        App.isAppExits = false
        forget(InterstitialAdManager::class.java, "instance")
        return app
    }

    private fun forget(owner: Class<*>, field: String) {
        // Static fields only: the receiver is null.
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** Robolectric's default network has no internet capability; a phone usually has. */
    fun online(context: Context, isOnline: Boolean) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (isOnline) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities replace those of the active network; without INTERNET it reads as
        // offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Fails the test when the manifest declares no launcher activity.
     */
    fun launcherIntent(app: App): Intent =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Runs the main looper as the clock moves on. */
    fun idle(seconds: Long = 5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** The launcher's start: the splash moves on to the v2 home, which is returned. */
    fun home(app: App): FirstScreenV2Activity {
        Robolectric.buildActivity(SplashScreenActivity::class.java, launcherIntent(app)).setup()
        // Ten seconds of looper time for the splash to start the next screen, whose intent is
        // taken below.
        idle(10)
        val home = Robolectric.buildActivity(FirstScreenV2Activity::class.java, nextStarted()).setup().get()
        idle(2)
        return home
    }

    /** Runs the main looper until the app's background work has made [done] true. */
    fun until(what: String = "the awaited state", done: () -> Boolean) {
        // 500 rounds with a 20 ms sleep give at least 10 s of real time before the test fails.
        repeat(500) {
            // Zero seconds runs only the tasks already due; the clock does not move.
            idle(0)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** Room refuses the main thread, which is the test's: the app calls it from a worker too. */
    fun <T> onWorker(block: () -> T): T {
        // A fresh executor per call, shut down afterwards. get rethrows the block's failure
        // wrapped in ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Each call takes the next started intent off the queue, or null when none is left.
     */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Saves what the activity shows to target/screens/<name>.png, or its view tree as text. */
    fun picture(activity: Activity, name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        val root = activity.window.decorView
        try {
            // An unmeasured view has zero size, which createBitmap rejects, so each side is at
            // least 1.
            val bitmap = Bitmap.createBitmap(
                root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: RuntimeException) {
            // Reached when drawing fails in this graphics mode.
            File(dir, "$name.txt").writeText(dump(root, ""))
        }
    }

    private fun dump(view: View, indent: String): String {
        // Hidden views are left out together with their children.
        if (view.visibility != View.VISIBLE) return ""
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        val own = "$indent${view.javaClass.simpleName}$text\n"
        return own + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { dump(group.getChildAt(it), "$indent  ") }
        } ?: "")
    }
}
