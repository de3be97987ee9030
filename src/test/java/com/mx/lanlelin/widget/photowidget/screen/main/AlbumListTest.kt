/*
 * Exercises the album list inside MainActivity's HomeFragment. Albums are created, renamed,
 * re-displayed at medium size and deleted, each through the dialog or bottom sheet its button
 * opens. Each step waits with Host.until for the list to reflect the change. The two extension
 * helpers read the list back by row and reach an album's menu by its name.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.AskUserSimpleDialog
import com.mx.lanlelin.widget.photowidget.dialog.CreateAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.RenameAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.MenuAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.MenuChooseSizeDialog
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.type.SizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The album manager as the v1 home opens it (its manifest entry, an explicit intent). */
@RunWith(RobolectricTestRunner::class)
class AlbumListTest {

    /**
     * Reads the name of every adapter row in position order; the !! expects each row to be laid
     * out, which holds for the few albums made here.
     */
    private fun HomeFragment.names() = (0 until (adapter?.itemCount ?: 0)).map {
        binding.rcvAlbum.findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<android.widget.TextView>(R.id.name).text.toString()
    }

    /**
     * Finds the row by name, clicks its menu icon, and idles the main looper so the bottom sheet
     * is attached before the newest MenuAlbumDialog is returned.
     */
    private fun HomeFragment.menuOf(name: String): MenuAlbumDialog {
        val row = names().indexOf(name)
        binding.rcvAlbum.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return parentFragmentManager.fragments.filterIsInstance<MenuAlbumDialog>().last()
    }

    @Test
    fun albumsAreCreatedRenamedResizedAndDeleted() {
        val app = Host.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // A fresh install has no albums, so the empty-state layout is the starting point.
        Host.until("the empty list shows") { home.binding.layoutNoData.visibility == View.VISIBLE }

        // A blank name is refused and the dialog stays; a named album is stored.
        for (name in listOf("Trips", "Family")) {
            home.binding.btnAddAlbum.performClick()
            val create = ShadowDialog.getLatestDialog() as CreateAlbumDialog
            // Spaces alone count as blank: save keeps the same dialog open with the error shown,
            // and the real name is then saved through that dialog.
            create.binding.edtNameAlbum.setText("   ")
            create.binding.save.performClick()
            assertTrue(create.isShowing)
            assertEquals(app.getString(R.string.name_cannot_be_left_blank), create.binding.tvError.text.toString())
            create.binding.edtNameAlbum.setText(name)
            create.binding.save.performClick()
        }
        // The list order is not asserted, so the names are compared after sorting.
        Host.until("both albums listed") { home.names().sorted() == listOf("Family", "Trips") }

        home.menuOf("Trips").binding.btnRename.performClick()
        val rename = ShadowDialog.getLatestDialog() as RenameAlbumDialog
        // The rename dialog opens prefilled with the album's current name.
        assertEquals("Trips", rename.binding.edtNameAlbum.text.toString())
        rename.binding.edtNameAlbum.setText("Holidays")
        rename.binding.save.performClick()
        Host.until("the album renamed") { home.names().sorted() == listOf("Family", "Holidays") }

        home.binding.btnDisplayMode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.parentFragmentManager.fragments.filterIsInstance<MenuChooseSizeDialog>().single()
            .binding.btnMedium.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SizeType.medium, DataPref.getSize(main))
        assertEquals(app.getString(R.string.medium), home.binding.tvSize.text.toString())
        // The medium choice is stored in DataPref, shown as the size label, and switches the rows
        // to the medium view holder.
        assertTrue(home.binding.rcvAlbum.findViewHolderForAdapterPosition(0) is AlbumAdapter.AlbumMediumViewHolder)

        home.menuOf("Family").binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as AskUserSimpleDialog).binding.btnYes.performClick()
        // Deleting goes through a yes/no confirmation before the row is removed.
        Host.until("the album deleted") { home.names() == listOf("Holidays") }
    }
}
