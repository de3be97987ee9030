/*
 * Robolectric tests of Widget1Provider and ExtWidgetActivity. Each test resets the App statics the
 * editors stage, then starts the Host. pin sends the launcher's callback for an allocated id, and
 * photos are PNGs written with javax.imageio. The checks read DataPref storage, the views the
 * shadow AppWidgetManager holds for an id, and the queued WorkManager work. They also cover the
 * activity's result, dialog and toasts. Two tests switch to native graphics to draw calendar and
 * clock bitmaps.
 */
package com.mx.lanlelin.widget.photowidget.app_widget_

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.work.UpdateWidgetsWorker
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.ErrorClickWidgetDialog
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.Calendar
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.ext.ExtWidgetActivity
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/**
 * The home-screen widgets as the launcher drives them: it allocates an id, then sends the pin
 * callback that the editors hand to requestPinAppWidget (create_widget to Widget1Provider, the id
 * filled in), update broadcasts, taps and removals. Photos are read in the legacy graphics mode:
 * the native BitmapFactory.decodeFile needs java.io opened to Robolectric on Java 17.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class WidgetsTest {
    private lateinit var app: App
    /**
     * A getter, so every use fetches the shadow of the current manager.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun start() {
        // These statics outlive a test, so each is reset before the app starts; otherwise a staged
        // item or path from an earlier test would be pinned.
        App.appWidgetId = 0
        App.time = 0L
        App.path = ""
        App.isCenterCrop = false
        App.frameIndex = 0
        App.itemWidget = null
        App.widgetSizeType = WidgetSizeType._2x2
        app = Host.start()
    }

    /** A real PNG file of the given size (javax.imageio: the legacy Bitmap writes no PNG). */
    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(app.filesDir, name)
        // A new BufferedImage is all black; only its width and height matter to the checks.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /** The editors' requestPinAppWidget callback, sent by the launcher with the id it allocated. */
    private fun pin(id: Int?) {
        // These are the same extras and action as the editors' callback, with the names used as
        // they stand.
        val extras = Bundle().apply { putBoolean("create_widget", true); putBoolean("eee", true) }
        // The explicit component makes the broadcast reach Widget1Provider only.
        val callback = Intent(app, Widget1Provider::class.java).putExtras(extras).setAction("create_widget")
        // A null id leaves the fill-in empty, which mimics a callback carrying no widget id.
        val fillIn = Intent().apply { if (id != null) putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id) }
        // FLAG_MUTABLE is needed because a PendingIntent made immutable ignores the fill-in
        // intent, so the id would never arrive.
        PendingIntent.getBroadcast(app, 0, callback, PendingIntent.FLAG_MUTABLE).send(app, 0, fillIn)
        // Idling the main looper delivers the broadcast to the provider.
        Host.idle(1)
    }

    /** A photo staged by the classic editor, pinned, on a newly allocated id. */
    private fun pinPhoto(file: File): Int {
        App.itemWidget = ItemWidget(0, null, null, null)
        App.path = file.path
        // Frame index 2 and centre crop are staged so the first test can find them stored under
        // the id.
        App.frameIndex = 2
        App.isCenterCrop = true
        // createWidget allocates the id as the launcher would, before the callback is sent.
        val id = widgets.createWidget(Widget1Provider::class.java, R.layout.item_widget)
        pin(id)
        return id
    }

    /**
     * The result is null when the view is hidden, so callers can assert that no photo is shown.
     */
    private fun shown(id: Int, view: Int): Bitmap? =
        widgets.getViewFor(id).findViewById<ImageView>(view)
            .takeIf { it.visibility == View.VISIBLE }?.let { (it.drawable as BitmapDrawable).bitmap }

    /**
     * Only ENQUEUED entries are kept, so cancelled or finished runs of the unique work are not
     * counted.
     */
    private fun minuteWork(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATE_WIDGET_ONE_TIME").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun aPinnedPhotoIsStoredUnderItsIdAndDrawn() {
        val file = photo("w.png", 40, 30)
        val id = pinPhoto(file)

        assertEquals(listOf(id), DataPref.getWidgetIds(app))
        assertEquals(file.path, DataPref.getPath(app, id))
        assertTrue(DataPref.isCenterCrop(app, id))
        assertEquals(2, DataPref.getFrameIndex(app, id))
        // The staged path is cleared once it has been stored under the id.
        assertEquals("", App.path)
        // Centre crop with a frame: the photo in iv_center_crop under the frame overlay.
        assertEquals(40 to 30, shown(id, R.id.iv_center_crop)!!.let { it.width to it.height })
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.iv_frame).visibility)
        // config_data, the set-up view, is hidden while a photo is shown.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.config_data).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPinnedCalendarIsStoredWithItsSizeAndDrawn() {
        App.itemWidget = ItemWidget(3, Calendar(1, 1, "#FF0000", "#00FF00", "#0000FF",
            is_background_color = true, background_color = "#202020"), null, null)
        App.widgetSizeType = WidgetSizeType._4x2
        // An empty path means no background photo is staged for the calendar.
        App.path = ""
        val id = widgets.createWidget(Widget1Provider::class.java, R.layout.item_widget)
        pin(id)

        assertEquals(WidgetCategoryType.calendar, DataPref.getItemWidgetFromId(app, id)!!.categotyType)
        assertEquals(WidgetSizeType._4x2, DataPref.getWidgetSizeType(app, id))
        // The 4x2 bitmap, drawn over the colour background.
        val drawn = shown(id, R.id.iv)!!
        // The 4x2 size gives an 894×420 bitmap.
        assertEquals(894 to 420, drawn.width to drawn.height)
        // Sampling every 7 px in both directions is enough to find a strongly red pixel from the
        // #FF0000 colour.
        val colours = (0 until drawn.width step 7).flatMap { x -> (0 until drawn.height step 7).map { y -> drawn.getPixel(x, y) } }
        assertTrue(colours.any { Color.red(it) > 200 && Color.green(it) < 50 })
    }

    @Test
    fun anUpdateAllRedrawsStoredWidgetsAndSchedulesTheNextMinute() {
        val file = photo("w.png", 40, 30)
        val id = pinPhoto(file)
        // The minute work queued by the pin is cancelled first, so minuteWork can only see work
        // queued by the update below.
        WorkManager.getInstance(app).cancelUniqueWork("UPDATE_WIDGET_ONE_TIME").result.get()
        assertEquals(emptyList<WorkInfo>(), minuteWork())

        // The same file is rewritten at 60×20; a new size in the widget proves that the file was
        // read again.
        photo("w.png", 60, 20)
        app.sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
        Host.idle(1)

        assertEquals(60 to 20, shown(id, R.id.iv_center_crop)!!.let { it.width to it.height })
        // WorkManager tags every request with its worker's class name, so the tag identifies
        // UpdateWidgetsWorker.
        assertTrue(minuteWork().single().tags.contains(UpdateWidgetsWorker::class.java.name))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aResizedAnalogClockIsRedrawnInTheLayoutOfItsShape() {
        App.itemWidget = ItemWidget(2, null, null,
            AnalogClock(1, 1, "#FF0000", "#00FF00", "#0000FF", is_background_color = true))
        val id = widgets.createWidget(Widget1Provider::class.java, R.layout.item_widget)
        pin(id)
        // The lambda reads the view again at each call, so it sees the latest RemoteViews.
        val clockWidth = { widgets.getViewFor(id).findViewById<View>(R.id.ana_clock).layoutParams.width }
        // No size reported yet: the upright layout, the clock as wide as the widget.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, clockWidth())

        // The launcher reports a wide widget: the clock is redrawn as tall as it.
        val wide = Bundle().apply {
            // A width of 300 against a height of 100 makes the widget wider than it is tall.
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 100)
        }
        // The options are stored first, so the manager returns them when asked, and then the
        // change is broadcast to the provider only.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, wide)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, Widget1Provider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, wide))
        Host.idle(1)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, clockWidth())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStoredClockWhoseBackgroundIsGoneLeavesTheStagedClockAsItIs() {
        // The lambda builds a new clock each time, so the staged object is separate from the one
        // that was pinned.
        val clock = { ItemWidget(2, null, null, AnalogClock(1, 1, "#FF0000", "#00FF00", "#0000FF")) }
        val background = photo("bg.png", 40, 30)
        App.itemWidget = clock()
        App.path = background.path
        pin(widgets.createWidget(Widget1Provider::class.java, R.layout.item_widget))

        // With the background photo deleted, the refresh below meets a stored clock whose
        // background is gone.
        background.delete()
        val staged = clock()
        App.itemWidget = staged
        app.sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
        Host.idle(1)
        // The refresh leaves the staged object untouched: its background flag is still false.
        assertFalse(staged.analog_clock!!.is_background_color)
    }

    @Test
    fun aTapOpensTheEditFlowAndReturnsOkWithTheId() {
        val id = pinPhoto(photo("w.png", 40, 30))
        // The tap is performed on the parent view, which carries the widget's pending intent.
        widgets.getViewFor(id).findViewById<View>(R.id.parent).performClick()
        val tap = Host.nextStarted()!!
        assertEquals(ExtWidgetActivity::class.java.name, tap.component!!.className)

        val ext = Robolectric.buildActivity(ExtWidgetActivity::class.java, tap).setup().get()
        // Ten seconds of idling let the ext activity move on to start the home screen.
        Host.idle(10)
        assertEquals(FirstScreenV2Activity::class.java.name, Host.nextStarted()!!.component!!.className)
        assertEquals(id, App.appWidgetId)
        assertTrue(App.isUpdate)

        // Posting Event.OnSetWidget on the EventBus stands for the editor finishing. The ext
        // activity then returns RESULT_OK with the widget id and finishes.
        EventBus.getDefault().post(Event.OnSetWidget())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(ext).resultCode)
        assertEquals(id, shadowOf(ext).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(ext.isFinishing)
    }

    @Test
    fun aRemovedWidgetLosesItsFileAndItsId() {
        val file = photo("w.png", 40, 30)
        val id = pinPhoto(file)
        // A second widget shows that the delete removes only the given id from the stored list.
        val other = pinPhoto(photo("x.png", 40, 30))

        // The broadcast carries a single EXTRA_APPWIDGET_ID, addressed to Widget1Provider by
        // class.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .setClass(app, Widget1Provider::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        Host.idle(1)

        assertFalse(file.exists())
        assertEquals(listOf(other), DataPref.getWidgetIds(app))
    }

    @Test
    fun aMissingPhotoIsRefusedAtPinAndShowsTheSetUpViewOnRefresh() {
        // Pinned with no id, or a staged photo that is gone: an error, nothing stored.
        App.itemWidget = ItemWidget(0, null, null, null)
        // The path lies in filesDir but no file is ever written there.
        App.path = File(app.filesDir, "gone.png").path
        pin(null)
        assertEquals(app.getString(R.string.an_error_occurred_please_try_again), ShadowToast.getTextOfLatestToast())
        // The toast is reset so the next check can only see a new toast.
        ShadowToast.reset()
        // This time a real id is sent, but the staged photo is still missing.
        pin(widgets.createWidget(Widget1Provider::class.java, R.layout.item_widget))
        assertEquals(app.getString(R.string.an_error_occurred_please_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Int>(), DataPref.getWidgetIds(app))

        // A pinned photo whose file was deleted since: the refresh shows the set-up view.
        val file = photo("w.png", 40, 30)
        val id = pinPhoto(file)
        file.delete()
        app.sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
        Host.idle(1)
        // Null here means the centre-crop view is hidden rather than showing an old photo.
        assertNull(shown(id, R.id.iv_center_crop))
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.config_data).visibility)
    }

    @Test
    fun aTapWithoutExtrasShowsTheErrorDialogAndOpensNoHome() {
        // An intent with no extras stands for a tap that carries no widget id.
        val ext = Robolectric.buildActivity(ExtWidgetActivity::class.java, Intent(app, ExtWidgetActivity::class.java))
            .setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ErrorClickWidgetDialog && dialog.isShowing)
        // Even after ten seconds of idling, no home screen has been started.
        Host.idle(10)
        assertNull(Host.nextStarted())

        (dialog as ErrorClickWidgetDialog).binding.btnIUnderstand.performClick()
        // The button press closes the dialog and finishes the activity.
        assertTrue(ext.isFinishing)
        assertFalse(dialog.isShowing)
    }
}
