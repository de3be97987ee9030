/*
 * Robolectric tests for the photo editor, CustomizeActivity. They cover pinning a new widget,
 * updating a tapped widget, refusing a set, and measuring a colour swatch. MediaStoreProvider,
 * registered under the authority "media", turns each picker uri into a PNG written to filesDir, so
 * the editor reads a real file. The helpers build on each other: addPhoto feeds a picker result
 * and then polls with until, and pin clicks set and polls until the widget id exists. setUp clears
 * App's static fields first, because the tests write them and they would otherwise carry over.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget.MediumWidget
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.bts.SetWidgetDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.prv.PreviewBTSFragment
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import com.mx.lanlelin.widget.photowidget.view.ItemColorView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/**
 * The classic photo editor: photos come in through the picker, whose answer is a media
 * store uri; the widget is pinned or the tapped one updated.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeActivityTest {

    /** The media store behind the picker's uris: content://media/<file name in filesDir>. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
                addRow(arrayOf(File(context!!.filesDir, uri.lastPathSegment!!).path))
            }
        /**
         * Opens the same file read-only, whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.filesDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Insert, delete and update change nothing; the editor is only expected to read.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var app: App

    @Before
    fun setUp() {
        // The tapped-widget test sets appWidgetId and isUpdate, so these are reset before the host
        // starts.
        App.appWidgetId = 0
        App.isUpdate = false
        App.itemWidget = null
        InterstitialAd.testFill(false)
        app = Host.start()
        // The authority matches the uris that photo builds, so the editor's queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    /** A photo file in the app's files and the uri the picker answers with. */
    private fun photo(name: String, color: Int): Uri {
        // A single-colour 300x200 image saved as lossless PNG, so the decoded centre pixel equals
        // color exactly.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        File(app.filesDir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.parse("content://media/$name")
    }

    /** Runs the main looper until the editor's background work has done what is awaited. */
    private fun until(what: String, done: () -> Boolean) {
        // Each round idles the host once, checks, then sleeps 20 ms. After 300 failed checks,
        // about six seconds of sleep, the test fails with the awaited thing named.
        repeat(300) {
            Host.idle(1)
            if (done()) return
            Thread.sleep(20)
        }
        fail("never happened: $what")
    }

    private fun clickItem(list: RecyclerView, position: Int, viewId: Int) {
        // The holder exists only once the position is laid out, so the list scrolls and idles
        // first; the !! fails the test if the holder is still unbound.
        list.scrollToPosition(position)
        Host.idle(1)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(viewId).performClick()
    }

    /**
     * For the 300x200 photos this reads pixel (150, 100), which any scale or crop of a solid image
     * keeps.
     */
    private fun Bitmap.center() = getPixel(width / 2, height / 2)

    /** The add tile opens the picker; its answer is the photo, which the preview then draws. */
    private fun addPhoto(editor: CustomizeActivity, name: String, color: Int) {
        // Position 0 of the background list holds the add tile.
        clickItem(editor.binding.rcvBackground, 0, R.id.add)
        val picker = shadowOf(editor).nextStartedActivityForResult
        // The picker's own intent comes back with RESULT_OK and the photo's uri, as a real picker
        // would answer.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo(name, color)))
        // Decoding runs in the background, so the test waits for the view model's bitmap to show
        // the colour.
        until("$name drawn") { editor.viewModel.bm?.center() == color }
    }

    private fun editor(): CustomizeActivity =
        Robolectric.buildActivity(CustomizeActivity::class.java, Intent(app, CustomizeActivity::class.java)).setup().get()

    /**
     * The editor is built from the intent the home button started, so the test covers what home
     * passes along.
     */
    private fun editorFromHome(): CustomizeActivity {
        val home = Host.home(app)
        home.binding.btnAddWidgetPhoto.performClick()
        Host.idle(2)
        val next = Host.nextStarted()!!
        assertEquals(CustomizeActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(CustomizeActivity::class.java, next).setup().get()
    }

    /** The centre colour of the picture that the widget's image view shows. */
    private fun shownColor(widgetId: Int, imageId: Int): Int {
        // The view must be visible and hold a BitmapDrawable; any other drawable fails the cast.
        val image = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<ImageView>(imageId)
        assertEquals(View.VISIBLE, image.visibility)
        return (image.drawable as BitmapDrawable).bitmap.center()
    }

    /** The launcher (the shadow) accepts the pin and sends the callback with the new id. */
    private fun pin(editor: CustomizeActivity): Int {
        // Both the manufacturer and the shadow's pin support are set before the click that asks to
        // pin.
        ShadowBuild.setManufacturer("google")
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        editor.binding.btnSetWg2.performClick()
        val provider = ComponentName(app, Widget1Provider::class.java)
        // Two conditions are awaited: a widget id exists under Widget1Provider, and App.itemWidget
        // has gone back to null.
        until("widget pinned") { manager.getAppWidgetIds(provider).isNotEmpty() && App.itemWidget == null }
        // single() fails if the pin created more than one widget.
        return manager.getAppWidgetIds(provider).single()
    }

    @Test
    fun aPhotoWidgetPinnedFromTheEditorShowsTheSavedPicture() {
        val editor = editorFromHome()
        addPhoto(editor, "red.png", Color.RED)
        addPhoto(editor, "blue.png", Color.BLUE)
        // Style 1, centre crop, frame 2; the preview sheet has a page for each of the 9 sizes.
        editor.binding.centerCrop.performClick()
        clickItem(editor.binding.rcvFrame, 2, R.id.iv)
        editor.binding.btnPreview.performClick()
        Host.idle(1)
        // Exactly one preview sheet must be open; zero or two fail.
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PreviewBTSFragment>().single()
        assertEquals(9, sheet.binding.vp2.adapter!!.itemCount)
        sheet.dismiss()
        Host.picture(editor, "classic-editor")

        val id = pin(editor)
        // Blue was added after red, so the saved picture is the last photo added.
        assertEquals(Color.BLUE, shownColor(id, R.id.iv_center_crop))
        assertEquals(View.VISIBLE, shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<View>(R.id.iv_frame).visibility)
        assertEquals(app.getString(R.string.add_widget_successfully), ShadowToast.getTextOfLatestToast())
    }

    /** The pinned photo's model still waits in App, with the picker's uri, for a size widget. */
    @Test
    fun aSizeWidgetPlacedAfterAPinTakesThePickedPhotoAsItsRow() {
        val editor = editor()
        addPhoto(editor, "blue.png", Color.BLUE)
        pin(editor)

        // A medium widget is created after the pin, while App still holds the pinned model.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MediumWidget::class.java, R.layout.layout_widget_default)
        // The DAO is read through Host.onWorker; the wait ends when the row for this id is marked
        // saved to storage.
        until("medium widget drawn") { Host.onWorker { App.getDatabase(app).getWidgetModelDao().getWidgetModel(id)?.isSavedToStorage } == true }
        // The stored path is the provider's DATA path, not the content uri.
        assertEquals(File(app.filesDir, "blue.png").path, Host.onWorker { App.getDatabase(app).getWidgetModelDao().getWidgetModel(id)!!.photo.path })
        assertEquals(Color.BLUE, shownColor(id, R.id.iv_widget))
    }

    /** A tapped widget, in the old style: ExtWidgetActivity hands its id and the flag to App. */
    @Test
    fun aTappedWidgetIsUpdatedAndTheEditorReturns() {
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(Widget1Provider::class.java, R.layout.item_widget)
        // The static fields are set before the editor is built, so it starts in update mode.
        App.appWidgetId = id
        App.isUpdate = true
        val editor = editor()
        // In update mode the set button reads "update" and the how-to button is hidden.
        assertEquals(app.getString(R.string.update), editor.binding.tvSetWidget.text.toString())
        assertEquals(View.GONE, editor.binding.btnHtu.visibility)
        addPhoto(editor, "green.png", Color.GREEN)
        editor.binding.styleOld.performClick()
        editor.binding.swText.performClick()
        editor.binding.edtContent.setText("Hello")
        editor.binding.btnRefresh.performClick()
        clickItem(editor.binding.rcvFont, 3, R.id.tv_font)
        clickItem(editor.binding.rcvColor, 5, R.id.icv)
        clickItem(editor.binding.rcvBorder, 4, R.id.iv_preview)
        // The model holds the typed text and each list's clicked position: font 3, colour 5 and
        // border 4.
        assertEquals(listOf("Hello", 3, 5, 4), editor.widgetModel!!.run { listOf(content, positionFont, positionColor, codeBorder) })

        editor.binding.btnSetWg.performClick()
        Host.idle(1)
        editor.supportFragmentManager.fragments.filterIsInstance<SetWidgetDialog>().single().binding.btnMedium.performClick()
        // Finishing the editor marks the end of the update.
        until("widget updated") { editor.isFinishing }
        assertEquals(app.getString(R.string.update_widget_successfully), ShadowToast.getTextOfLatestToast())
        // The provider draws the widget from the update's broadcast, which may land after the finish.
        until("widget drawn") {
            val image = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<ImageView>(R.id.iv)
            (image?.drawable as? BitmapDrawable)?.bitmap?.center() == Color.GREEN
        }
        assertEquals(Color.GREEN, shownColor(id, R.id.iv))
    }

    @Test
    fun aSetWithoutAPhotoIsRefusedAndAPremiumShapeAsksNonVipUsersToBuy() {
        val editor = editor()
        // No photo has been added yet, so the set is refused with a toast.
        editor.binding.btnSetWg2.performClick()
        assertEquals(app.getString(R.string.you_have_not_selected_any_photo_yet), ShadowToast.getTextOfLatestToast())

        addPhoto(editor, "red.png", Color.RED)
        editor.binding.style2.performClick()
        // The shape at position 23 shows the premium badge.
        clickItem(editor.binding.rcvShape, 23, R.id.iv_preview)
        assertEquals(View.VISIBLE, editor.binding.ivPremium2.visibility)
        editor.binding.btnSetWg2.performClick()
        Host.idle(1)
        // The set opens PremiumActivity, and App.itemWidget stays null because no widget is
        // prepared.
        val next = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, next.intent.component!!.className)
        assertNull(App.itemWidget)
    }

    @Test
    fun aColourSwatchTakesTheSmallerSizeWithinAnExactWidth() {
        val swatch = ItemColorView(app)
        // With exactly 40 wide and at most 90 high, the swatch takes the smaller size for both
        // sides: 40x40.
        swatch.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.AT_MOST))
        assertEquals(40 to 40, swatch.measuredWidth to swatch.measuredHeight)
    }
}
