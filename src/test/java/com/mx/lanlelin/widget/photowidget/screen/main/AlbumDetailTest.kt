/*
 * Robolectric tests for an album's detail screen, opened from the home album list. Media stands in
 * for the device media store under MediaStore.AUTHORITY and serves the two files whose paths the
 * companion list holds. Before each test, two files are written, permission to read images is
 * granted, and an empty album "Trips" is stored through a worker. The first test adds a photo
 * through the in-app chooser, adds another through the system picker, sees a second pick of that
 * photo refused, opens the editor, and deletes a photo. The second test checks
 * PhotoModelDiffCallback on its own.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.dialog.AskUserSimpleDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.ChoosePhotoDialog
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.PhotoModel
import com.mx.lanlelin.widget.photowidget.model.diff.PhotoModelDiffCallback
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.detail.DetailAlbumFragment
import com.mx.lanlelin.widget.photowidget.screen.detail.PhotoAdapter
import com.mx.lanlelin.widget.photowidget.screen.photo.ChoosePhotoActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An album opened from the album list, photos added, refused, deleted and opened. */
@RunWith(RobolectricTestRunner::class)
class AlbumDetailTest {

    /** The device's media store, as the chooser and the picker result read it: two photos. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
                // The row id is a numeric last segment. A uri ending in 1 gives only photos[1]. A
                // uri with no number gives every photo, and an id out of range gives an empty
                // cursor.
                val id = uri.lastPathSegment?.toIntOrNull()
                photos.forEachIndexed { i, path -> if (id == null || id == i) addRow(arrayOf(path)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * The paths live in the companion so that the provider instance Robolectric creates can
         * read what setUp writes; setUp clears the list first.
         */
        val photos = mutableListOf<String>()
    }

    /** Room refuses the main thread, which is the test's. */

    private lateinit var app: App

    @Before
    fun oneEmptyAlbumAndTwoDevicePhotos() {
        InterstitialAd.testFill(false)
        app = Host.start()
        photos.clear()
        for (name in listOf("a.jpg", "b.jpg")) {
            // Each file holds 64 bytes, and the tests compare only paths.
            photos += File(app.filesDir, name).apply { writeBytes(ByteArray(64) { 1 }) }.path
        }
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // The permission is granted so that the chooser may query the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Host.onWorker {
            // The album starts with no photos, so the detail shows its no-data layout.
            App.getDatabase().getAlbumModelDao().insertAlbum(AlbumModel("Trips", arrayListOf()))
        }
    }

    /**
     * This searches the view tree for a TextView with exactly this text. The duplicate message is
     * looked for in the window, not among toasts.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Returns an empty list while the adapter is not a PhotoAdapter or has no list.
     */
    private fun DetailAlbumFragment.paths() =
        (binding.rcvPhoto.adapter as? PhotoAdapter)
            ?.getList()?.map { it.photo.path } ?: emptyList()

    private fun DetailAlbumFragment.photoView(i: Int, id: Int) =
        binding.rcvPhoto.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)

    /**
     * Opens the source sheet from the detail's add button, then clicks the button picked from the
     * newest ChoosePhotoDialog; the looper is idled after each click.
     */
    private fun MainActivity.chooseSource(button: (ChoosePhotoDialog) -> View) {
        supportFragmentManager.fragments.filterIsInstance<DetailAlbumFragment>().single()
            .binding.btnAddPhoto.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        button(supportFragmentManager.fragments.filterIsInstance<ChoosePhotoDialog>().last()).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photosAreAddedOnceDeletedWhenSelectedAndOpenTheEditor() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = controller.get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Albums load in the background, so the test waits for the first row before clicking it.
        Host.until("the album listed") { home.binding.rcvAlbum.findViewHolderForAdapterPosition(0) != null }
        home.binding.rcvAlbum.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parent).performClick()
        Host.until("the album opened") { main.supportFragmentManager.fragments.last() is DetailAlbumFragment }
        val detail = main.supportFragmentManager.fragments.last() as DetailAlbumFragment
        assertEquals("Trips", detail.binding.title.text.toString())
        assertEquals(View.VISIBLE, detail.binding.layoutNoData.visibility)

        // The in-app chooser lists the device's photos, newest first; Done hands one to the album.
        main.chooseSource { it.binding.btnAvailablePhoto }
        val chooserIntent = Host.nextStarted()!!
        assertEquals(ChoosePhotoActivity::class.java.name, chooserIntent.component!!.className)
        val chooser = Robolectric.buildActivity(ChoosePhotoActivity::class.java, chooserIntent).setup().get()
        // The list is newest first, so with two photos position 1 is photos[0], the photo the
        // album then expects.
        Host.until("the device photos listed") { chooser.binding.rcvPhoto.findViewHolderForAdapterPosition(1) != null }
        chooser.binding.rcvPhoto.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.photo_click).performClick()
        chooser.binding.btnDone.performClick()
        assertTrue(chooser.isFinishing)
        Host.until("the chosen photo in the album") { detail.paths() == listOf(photos[0]) }

        // The system picker's result adds the other photo; picking it again is refused.
        repeat(2) {
            main.chooseSource { it.binding.btnDevice }
            val pick = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            // Id 1 makes Media answer with photos[1]. The loop delivers the same uri twice, and
            // the second delivery is the duplicate.
            val picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        }
        val exists = app.getString(R.string.photo_already_exists_in_album)
        Host.until("the duplicate refused") { shows(main.window.decorView, exists) }
        // The refused pick leaves the album as it was, in the order the photos were added.
        assertEquals(listOf(photos[0], photos[1]), detail.paths())

        // A tap on a photo opens the editor with the album and the photo's place in it.
        detail.photoView(0, R.id.photo_click).performClick()
        Host.idle(5)
        val editor = Host.nextStarted()!!
        assertEquals(CustomizeActivity::class.java.name, editor.component!!.className)
        // The tapped photo is the first, so the editor gets position 0 and the whole album.
        assertEquals(0, editor.getIntExtra("extra_position", -1))
        val album = editor.getParcelableExtra<AlbumModel>("extra_album")!!
        assertEquals(listOf(photos[0], photos[1]), album.list.map { it.path })
        // The activity goes through the lifecycle of returning from the editor before the delete
        // steps.
        controller.pause().stop().restart().start().resume() // back from the editor

        // Deleting with nothing selected is refused; the selected photo goes.
        detail.binding.btnDelete.performClick()
        // The delete is confirmed with nothing selected, so a toast refuses it and both photos
        // remain.
        detail.binding.btnDeletePhoto.performClick()
        (ShadowDialog.getLatestDialog() as AskUserSimpleDialog).binding.btnYes.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.need_select_photo), ShadowToast.getTextOfLatestToast())
        assertEquals(2, detail.paths().size)
        Host.idle(1) // a frame: the list is drawn again with its check boxes
        // In selection mode the tap selects photo 0 and does not open the editor.
        detail.photoView(0, R.id.photo_click).performClick()
        detail.binding.btnDeletePhoto.performClick()
        (ShadowDialog.getLatestDialog() as AskUserSimpleDialog).binding.btnYes.performClick()
        // The wait ends only when both the adapter and the stored album hold just photos[1].
        Host.until("the photo deleted and stored") {
            detail.paths() == listOf(photos[1]) &&
                Host.onWorker { App.getDatabase().getAlbumModelDao().getAlbumModels() }.single().list.map { it.path } == listOf(photos[1])
        }
    }

    @Test
    fun aPhotoWhoseSelectionChangedIsBoundAgain() {
        // The lists match except for the selection flag of the second photo.
        val old = arrayListOf(PhotoModel(false, Photo(photos[0])), PhotoModel(false, Photo(photos[1])))
        val new = arrayListOf(PhotoModel(false, Photo(photos[0])), PhotoModel(true, Photo(photos[1])))
        val changed = mutableListOf<Int>()
        // Any insert, remove or move fails the test, so the only allowed result is a change.
        DiffUtil.calculateDiff(PhotoModelDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = fail("inserted")
            override fun onRemoved(position: Int, count: Int) = fail("removed")
            override fun onMoved(fromPosition: Int, toPosition: Int) = fail("moved")
            override fun onChanged(position: Int, count: Int, payload: Any?) { changed += position }
        })
        // Only position 1 changed, so only that row is bound again.
        assertEquals(listOf(1), changed)
    }
}
