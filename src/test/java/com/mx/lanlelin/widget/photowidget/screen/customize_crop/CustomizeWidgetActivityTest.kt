/*
 * Drives the crop editor from a start intent to a pinned or updated widget. The start goes through
 * the splash, or the widget-tap activity, and then the home's crop button. The ratio sheet's
 * picker and uCrop are answered by replaying each started-for-result intent with a prepared
 * result. All helpers share the App from Host.start and are meant to run in order: startToEditor,
 * crop, shown, then the set button. Widgets are checked through the shadow AppWidgetManager, whose
 * inflated views give back the bitmap the editor sent.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_crop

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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetChooseStyleBinding
import com.mx.lanlelin.widget.photowidget.dialog.bts.ChooseStyleCropBts
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.ext.ExtWidgetActivity
import com.mx.lanlelin.widget.photowidget.screen.splash.SplashScreenActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/** The crop editor: ratio sheet, picker, uCrop, corner radius, then pin or update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeWidgetActivityTest {

    private lateinit var app: App

    @Before
    fun freshState() {
        app = Host.start()
        // App.appWidgetId is static and a widget tap sets it, so it is zeroed here; otherwise a
        // value left by an earlier test could put the editor in update mode.
        App.appWidgetId = 0
        App.time = 0L
        InterstitialAd.testFill(false)
        ShadowBuild.setManufacturer("google")
        // With pinning reported as supported, the set button ends in a pin request, which the
        // shadow manager records as a new widget id for widgetIds() to find.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
    }

    /** From a start (the launcher's, or a widget tap's) through the home's crop button. */
    private fun startToEditor(start: Intent = Host.launcherIntent(app)): CustomizeWidgetActivity {
        // A widget tap's intent names ExtWidgetActivity, so that class is built for it; any other
        // intent is treated as the launcher's and goes through the splash.
        val cls = if (start.component!!.className == ExtWidgetActivity::class.java.name)
            ExtWidgetActivity::class.java else SplashScreenActivity::class.java
        Robolectric.buildActivity(cls, start).setup()
        Host.idle(10)
        val home = Robolectric.buildActivity(FirstScreenV2Activity::class.java, Host.nextStarted()).setup().get()
        Host.idle(2)
        home.binding.btnAddWidgetPhotoNew.performClick()
        Host.idle(2)
        val next = Host.nextStarted()!!
        assertEquals(CustomizeWidgetActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(CustomizeWidgetActivity::class.java, next).setup().get()
    }

    private fun photo(name: String, width: Int, height: Int, color: Int): Uri {
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Ratio sheet -> picker answers with the photo -> uCrop (the stand-in's activity, built from
     * the intent the editor launched) -> OK or back, its result fed back to the editor.
     * Returns the crop's output file, or null when cancelled.
     */
    private fun crop(
        editor: CustomizeWidgetActivity, photo: Uri, ok: Boolean = true,
        ratio: (BottomSheetChooseStyleBinding) -> View
    ): File? {
        editor.binding.btnSelectPhoto.performClick()
        Host.idle(1)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<ChooseStyleCropBts>().last()
        ratio(sheet.binding).performClick()
        Host.idle(1)
        // Replaying the picker's own intent with RESULT_OK and the photo Uri answers it as a
        // picker would.
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        // The picked photo makes the editor start uCrop, and building UCropActivity from that
        // intent gives it the editor's ratio and output settings.
        val cropIntent = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, cropIntent.component!!.className)
        val uCrop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        // The Button at child 1 of the content root's first child accepts the crop; finishing
        // without it gives RESULT_CANCELED, so crop returns null.
        if (ok) ((uCrop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button)
            .performClick()
        else uCrop.finish()
        val result = shadowOf(uCrop)
        shadowOf(editor).receiveResult(cropIntent, result.resultCode, result.resultIntent)
        Host.idle(1)
        return if (ok) File(UCrop.getOutput(result.resultIntent)!!.path!!) else null
    }

    private fun shown(editor: CustomizeWidgetActivity): Bitmap {
        Host.until { editor.viewModel.bitmap.value != null }
        return editor.viewModel.bitmap.value!!
    }

    private fun widgetBitmap(id: Int): Bitmap {
        // The shadow manager keeps the inflated view of the RemoteViews sent for this id, and its
        // iv image must be a BitmapDrawable.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        return (view.findViewById<ImageView>(R.id.iv).drawable as BitmapDrawable).bitmap
    }

    private fun release(seekBar: SeekBar, progress: Int) {
        // Setting progress from code is not a finished drag, so the private onStopTrackingTouch is
        // invoked by reflection to run the editor's release handling.
        seekBar.progress = progress
        SeekBar::class.java.getDeclaredMethod("onStopTrackingTouch").apply { isAccessible = true }.invoke(seekBar)
    }

    private fun widgetIds() =
        AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget1Provider::class.java))

    /** Crops a red photo to 3x4, rounds it by 30 and sets it: the launcher pins a widget. */
    private fun pinRedWidget(): Pair<Int, File> {
        val editor = startToEditor()
        // A 1000x1000 source cropped to 3x4 comes out 700 high and 700 × 3 / 4 = 525 wide.
        val file = crop(editor, photo("red", 1000, 1000, Color.RED)) { it.btn3x4 }!!
        val roundedBy12 = shown(editor)
        release(editor.binding.sb, 30)
        // Re-rounding makes a new bitmap object, so the wait compares identity with the first
        // preview.
        Host.until { editor.viewModel.bitmap.value !== roundedBy12 }
        editor.binding.btnSetWg.performClick()
        Host.until { widgetIds().isNotEmpty() }
        return widgetIds().single() to file
    }

    @Test
    fun aCroppedRoundedPhotoIsPinnedAsANewWidget() {
        val bitmap = widgetBitmap(pinRedWidget().first)
        assertEquals(525 to 700, bitmap.width to bitmap.height)
        assertEquals(Color.RED, bitmap.getPixel(262, 350))
        // Radius 30 % of the short side: (20, 20) is outside the corner, (80, 80) inside.
        assertEquals(0, Color.alpha(bitmap.getPixel(20, 20)))
        // With a radius of 0.3 × 525 ≈ 157.5, (80, 80) is about 110 from the corner circle's
        // centre (157.5, 157.5), which is inside it; (20, 20) is about 194 away.
        assertEquals(Color.RED, bitmap.getPixel(80, 80))
    }

    @Test
    fun aTappedWidgetIsUpdatedByTheEditor() {
        val (id, oldFile) = pinRedWidget()
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<View>(R.id.parent).performClick()
        val editor = startToEditor(Host.nextStarted()!!)
        // The tap stored this widget's id, so the editor updates that widget instead of pinning a
        // new one, and it hides the how-to-use button.
        assertEquals(id, App.appWidgetId)
        assertEquals(View.GONE, editor.binding.btnHtu.visibility)

        crop(editor, photo("blue", 1000, 1000, Color.BLUE)) { it.btn4x4 }
        shown(editor)
        // Turning the corner switch off drops the rounding, so the corner pixel (0, 0) turns
        // opaque blue.
        editor.binding.swCorner.performClick()
        Host.until { editor.viewModel.bitmap.value?.getPixel(0, 0) == Color.BLUE }
        editor.binding.btnSetWg.performClick()
        Host.until { editor.isFinishing }
        assertEquals(app.getString(R.string.update_widget_successfully), ShadowToast.getTextOfLatestToast())
        Host.idle(1)
        val bitmap = widgetBitmap(id)
        assertEquals(700 to 700, bitmap.width to bitmap.height)
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
        // The red crop's file is deleted, and the widget list still holds only the tapped id.
        assertFalse(oldFile.exists())
        assertEquals(listOf(id), widgetIds().toList())
    }

    /**
     * Each ratio of the sheet gives its crop ratio and maximum size; setting before any crop is
     * refused; a cancelled crop leaves the preview and the photo as they were.
     */
    @Test
    fun theRatiosGiveTheirCropsAndACancelledCropChangesNothing() {
        val editor = Robolectric.buildActivity(
            CustomizeWidgetActivity::class.java, Intent(app, CustomizeWidgetActivity::class.java)
        ).setup().get()
        editor.binding.btnSetWg.performClick()
        assertEquals(app.getString(R.string.you_haven_t_selected_any_photos_yet), ShadowToast.getTextOfLatestToast())

        val photo = photo("green", 1000, 1000, Color.GREEN)
        val sizes = listOf<(BottomSheetChooseStyleBinding) -> View>(
            { it.btn2x2 }, { it.btn4x2 }, { it.btn4x4 }, { it.btn3x4 }, { it.btnFreeStyle }
        ).map { ratio ->
            val before = editor.viewModel.bitmap.value
            val out = BitmapFactory.decodeFile(crop(editor, photo, ratio = ratio)!!.path)
            // The preview of this crop is made in the background.
            Host.until { editor.viewModel.bitmap.value.let { it != null && it !== before } }
            out.width to out.height
        }
        // These sizes come from the 1000x1000 source; the free style keeps it square at 700x700,
        // and the last crop leaves the saved path on that file.
        assertEquals(listOf(350 to 350, 700 to 333, 700 to 700, 525 to 700, 700 to 700), sizes)

        val preview = shown(editor)
        val path = editor.viewModel.path
        // A cancelled crop of a different 200x100 photo must leave the path and the preview bitmap
        // exactly as they were.
        assertEquals(null, crop(editor, photo("other", 200, 100, Color.BLACK), ok = false) { it.btn2x2 })
        assertEquals(path, editor.viewModel.path)
        assertEquals(preview, editor.viewModel.bitmap.value)
        assertEquals(700 to 700, BitmapFactory.decodeFile(path).let { it.width to it.height })
    }
}
