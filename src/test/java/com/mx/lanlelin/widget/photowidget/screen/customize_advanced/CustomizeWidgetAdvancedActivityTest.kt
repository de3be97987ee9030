/*
 * Walks from a launch or a widget tap through the home's template sheet and AskCustomizeDialog
 * into CustomizeWidgetAdvancedActivity. It edits the widget there, then pins or updates it through
 * the shadow AppWidgetManager. Helpers tap recycler items once laid out, pick colours in the
 * picker dialog, release the seek bar, and feed a gallery photo through uCrop back into the
 * editor. Results are checked against the ItemWidget stored under the widget id, the bitmap shown
 * by the widget's RemoteViews, and the editor's preview bitmap.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.AskAllowRunBackgroundDialog
import com.mx.lanlelin.widget.photowidget.dialog.AskCustomizeDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg.SelectOnlyAWidgetTplBTSFragment
import com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg.WidgetTplFragment
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.ext.ExtWidgetActivity
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.skydoves.colorpickerview.ColorPickerView
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Template sheets and the clock / calendar editor, from the home to the widget. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeWidgetAdvancedActivityTest {

    private lateinit var app: App

    @Before
    fun freshState() {
        app = Host.start()
        // appWidgetId is set when a widget tap opens the editor, and both fields are static on
        // App. Resetting them keeps one test's values out of the next.
        App.appWidgetId = 0
        App.time = 0L
        InterstitialAd.testFill(false)
        // The manufacturer and pin support are fixed so the editor's pin request reaches the
        // shadow manager; setAndPin waits for it to report a bound id.
        ShadowBuild.setManufacturer("samsung")
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
    }

    private fun RecyclerView.tapItem(index: Int, id: Int) {
        // getChildAt counts laid-out children, so index is a visible position. The wait covers
        // lists that bind their items after a post.
        Host.until { childCount > index }
        getChildAt(index).findViewById<View>(id).performClick()
    }

    /**
     * From a start (the launcher's or a widget tap's): home -> the category's template sheet ->
     * a template -> AskCustomizeDialog's "customize" -> the editor with the chosen bundle.
     */
    private fun startToEditor(
        category: WidgetCategoryType, template: Int, start: Intent = Host.launcherIntent(app)
    ): CustomizeWidgetAdvancedActivity {
        // A widget tap's intent names ExtWidgetActivity, and any other start goes through the
        // splash. Either way, its next started intent opens the home.
        val cls = if (start.component!!.className == ExtWidgetActivity::class.java.name)
            ExtWidgetActivity::class.java else SplashScreenActivity::class.java
        Robolectric.buildActivity(cls, start).setup()
        Host.idle(10)
        val home = Robolectric.buildActivity(FirstScreenV2Activity::class.java, Host.nextStarted()).setup().get()
        Host.idle(2)
        when (category) {
            WidgetCategoryType.digital_clock -> home.binding.btnAddWidgetTime
            WidgetCategoryType.analog_clock -> home.binding.btnAddWidgetClock
            else -> home.binding.btnAddWidgetCalendar
        }.performClick()
        Host.idle(1)
        // The analog clock sheet is attached right after the click. For the other categories, the
        // test waits for a template page and uses the first one attached.
        val list = if (category == WidgetCategoryType.analog_clock)
            home.supportFragmentManager.fragments.filterIsInstance<SelectOnlyAWidgetTplBTSFragment>().single().binding.rcv
        else {
            Host.until { home.supportFragmentManager.fragments.any { it is WidgetTplFragment } }
            home.supportFragmentManager.fragments.filterIsInstance<WidgetTplFragment>().first().binding.rcv
        }
        list.tapItem(template, R.id.iv)
        (ShadowDialog.getLatestDialog() as AskCustomizeDialog).binding.btnCustomize.performClick()
        Host.idle(2)
        val next = Host.nextStarted()!!
        // The chosen category and template position travel as extras, and the editor must receive
        // them unchanged.
        assertEquals(CustomizeWidgetAdvancedActivity::class.java.name, next.component!!.className)
        assertEquals(category.name, next.getStringExtra("bundle_widget_category_type"))
        assertEquals(template, next.getIntExtra("bundle_template_index", -1))
        // On setup the editor shows AskAllowRunBackgroundDialog, which is cancelled before the
        // preview is awaited.
        val editor = Robolectric.buildActivity(CustomizeWidgetAdvancedActivity::class.java, next).setup().get()
        (ShadowDialog.getLatestDialog() as AskAllowRunBackgroundDialog).binding.btnCancel.performClick()
        // Returns only once the first preview bitmap exists, so callers can compare later previews
        // with it.
        Host.until { editor.viewModel.bitmapPrv.value != null }
        return editor
    }

    private fun widgetIds() =
        AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget1Provider::class.java))

    /**
     * Waits until the shadow manager lists a bound id; single() fails if more than one widget is
     * bound.
     */
    private fun setAndPin(editor: CustomizeWidgetAdvancedActivity): Int {
        editor.binding.btnSetWg.performClick()
        Host.until { widgetIds().isNotEmpty() }
        return widgetIds().single()
    }

    /**
     * Reads from whichever store isSupportMMKV selects, the same choice the tests make when
     * writing.
     */
    private fun stored(id: Int): ItemWidget =
        if (DataPref.isSupportMMKV(app)) Mmkv.getItemWidgetFromId(id)!! else DataPref.getItemWidgetFromId(app, id)!!

    /**
     * Reads the bitmap that the widget's RemoteViews put into R.id.iv.
     */
    private fun widgetBitmap(id: Int): Bitmap {
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        return (view.findViewById<ImageView>(R.id.iv).drawable as BitmapDrawable).bitmap
    }

    private fun release(seekBar: SeekBar, progress: Int) {
        seekBar.progress = progress
        // Setting progress alone is not a finished drag. Calling SeekBar's onStopTrackingTouch
        // through reflection delivers the stop callback that the editor reacts to.
        SeekBar::class.java.getDeclaredMethod("onStopTrackingTouch").apply { isAccessible = true }.invoke(seekBar)
    }

    /** Picks [color] in the colour picker dialog that [open] shows, and confirms it. */
    private fun pickColor(open: () -> Unit, color: Int) {
        open()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Host.idle(1)
        // The picker is searched for in the dialog's view tree; the !! fails if the dialog holds
        // none.
        picker(dialog.window!!.decorView)!!.selectByHsvColor(color)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle(1)
    }

    /**
     * Depth-first: returns the view itself if it is a picker, otherwise the first picker found
     * among its children, or null.
     */
    private fun picker(view: View): ColorPickerView? = view as? ColorPickerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }

    private fun photo(width: Int, height: Int, color: Int): Uri {
        // Always writes bg.png in the cache, so each call overwrites the previous photo.
        val file = File(app.cacheDir, "bg.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Gallery -> picker answers with the photo -> uCrop's OK, its result fed back. */
    private fun background(editor: CustomizeWidgetAdvancedActivity, photo: Uri) {
        editor.binding.btnTabBackground.performClick()
        editor.binding.btnGallery.performClick()
        // The gallery request is answered with the photo, and the editor then starts uCrop for a
        // result.
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        val cropIntent = shadowOf(editor).nextStartedActivityForResult.intent
        // uCrop is built from the editor's crop intent, and the second child of its content root's
        // first group is clicked to confirm. Its result code and data are then handed back to the
        // editor.
        val uCrop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        ((uCrop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button)
            .performClick()
        shadowOf(editor).receiveResult(cropIntent, shadowOf(uCrop).resultCode, shadowOf(uCrop).resultIntent)
    }

    @Test
    fun aDigitalClockWithStyleColourAndTransparencyIsPinned() {
        val editor = startToEditor(WidgetCategoryType.digital_clock, 1)
        editor.binding.rcvStyle.tapItem(2, R.id.iv)
        editor.binding.btnTabBackground.performClick()
        pickColor({ editor.binding.btnColor.performClick() }, Color.BLUE)
        // Step 4 of the 0..10 bar gives 4 * 25.5 = 102, the alpha checked both in storage and in
        // the pinned bitmap.
        release(editor.binding.sb, 4)
        val id = setAndPin(editor)

        val clock = stored(id).digital_clock!!
        // Row position 2 is stored as style 3.
        assertEquals(3, clock.style)
        assertTrue(clock.is_background_color)
        assertEquals(102, clock.alpha_background)
        // A pixel near the widget's left edge shows the background: alpha 102 and, ignoring alpha,
        // blue.
        val edge = widgetBitmap(id).getPixel(3, 210)
        assertEquals(102, Color.alpha(edge))
        assertEquals(Color.BLUE, Color.parseColor(clock.background_color))
        assertEquals(Color.BLUE and 0xFFFFFF, edge and 0xFFFFFF)
    }

    @Test
    fun anAnalogClockOnACroppedImageIsPinned() {
        val editor = startToEditor(WidgetCategoryType.analog_clock, 0)
        // The analog clock editor offers no colour tab.
        assertEquals(View.GONE, editor.binding.btnTabColor.visibility)
        background(editor, photo(1000, 500, Color.RED))
        val id = setAndPin(editor)

        val clock = stored(id).analog_clock!!
        assertEquals(false, clock.is_background_color)
        // The cropped image is saved as a file whose path is stored per widget id in the selected
        // store.
        val path = if (DataPref.isSupportMMKV(app)) Mmkv.getPath(id) else DataPref.getPath(app, id)
        // The 2x2 crop: square, at most 400 px.
        assertEquals(400 to 400, BitmapFactory.decodeFile(path).let { it.width to it.height })
        // The pinned widget's background shows the red photo at the edge pixel.
        assertEquals(Color.RED and 0xFFFFFF, widgetBitmap(id).getPixel(3, 210) and 0xFFFFFF)
    }

    @Test
    fun aCalendarWithAChangedTemplateColourIsPinned() {
        val editor = startToEditor(WidgetCategoryType.calendar, 1)
        editor.binding.btnTabColor.performClick()
        // The first template colour before editing, kept to prove the pick replaced it.
        val first = editor.viewModel.itemWidget!!.calendar!!.cl_1
        // Tapping the first colour swatch opens the picker whose choice lands in cl_1.
        pickColor({ editor.binding.rcvColor.tapItem(0, R.id.itv) }, Color.GREEN)
        val id = setAndPin(editor)

        val calendar = stored(id).calendar!!
        assertNotEquals(first, calendar.cl_1)
        assertEquals(Color.GREEN, Color.parseColor(calendar.cl_1))
        // The calendar pinned from this flow is stored with the 2x2 size.
        assertEquals(WidgetSizeType._2x2, if (DataPref.isSupportMMKV(app)) Mmkv.getWidgetSizeType(id) else DataPref.getWidgetSizeType(app, id))
    }

    @Test
    fun aTappedClockWidgetIsUpdatedByTheEditor() {
        // A first widget is pinned from template position 0. Tapping its root view starts the
        // intent that reopens the editor for it.
        val id = setAndPin(startToEditor(WidgetCategoryType.digital_clock, 0))
        val before = widgetBitmap(id)
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<View>(R.id.parent).performClick()
        // Template position 2 and style row 1 are stored as template 3 and style 2.
        val editor = startToEditor(WidgetCategoryType.digital_clock, 2, Host.nextStarted()!!)
        assertEquals(id, App.appWidgetId)
        editor.binding.rcvStyle.tapItem(1, R.id.iv)
        editor.binding.btnSetWg.performClick()
        // With a tapped widget id set, the set button updates that widget and finishes instead of
        // pinning a new one. The checks below show this: still one id, a success toast, and a
        // changed bitmap.
        Host.until { editor.isFinishing }
        assertEquals(app.getString(R.string.update_widget_successfully), ShadowToast.getTextOfLatestToast())
        Host.idle(1)
        val clock = stored(id).digital_clock!!
        assertEquals(3 to 2, clock.template to clock.style)
        assertEquals(listOf(id), widgetIds().toList())
        assertFalse(before.sameAs(widgetBitmap(id)))
    }

    /**
     * The seek bar's 0..10 steps give alpha step * 25.5, drawn in the preview; a colour or an
     * image chosen while the alpha is 0 raises it to 255 and moves the bar to its top.
     */
    @Test
    fun theSeekBarSetsTheTransparency() {
        val editor = startToEditor(WidgetCategoryType.digital_clock, 0)
        val clock = editor.viewModel.itemWidget!!.digital_clock!!
        // Each step waits for a new preview object, compared by identity, before reading the
        // stored alpha and a preview pixel. Steps 0, 4 and 10 give 0, 102 and 255.
        val alphas = listOf(0, 4, 10).map { step ->
            val preview = editor.viewModel.bitmapPrv.value
            release(editor.binding.sb, step)
            Host.until { editor.viewModel.bitmapPrv.value !== preview }
            clock.alpha_background to Color.alpha(editor.viewModel.bitmapPrv.value!!.getPixel(3, 175))
        }
        assertEquals(listOf(0 to 0, 102 to 102, 255 to 255), alphas)

        release(editor.binding.sb, 0)
        // With the bar at 0, a picked colour raises the alpha to 255 and moves the bar to 10, and
        // a picked image does the same.
        pickColor({ editor.binding.btnColor.performClick() }, Color.BLUE)
        assertEquals(255 to 10, clock.alpha_background to editor.binding.sb.progress)
        release(editor.binding.sb, 0)
        background(editor, photo(300, 300, Color.RED))
        assertEquals(255 to 10, clock.alpha_background to editor.binding.sb.progress)
    }
}
