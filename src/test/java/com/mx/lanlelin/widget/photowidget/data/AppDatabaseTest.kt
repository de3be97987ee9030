/*
 * Exercises the album and widget DAOs of AppDatabase. Rows are written and read through
 * Host.onWorker, whose return value carries each DAO result back to the test. Live album lists are
 * awaited by pumping the main looper. Both tests use the database made from the app that
 * Host.start returns.
 */
package com.mx.lanlelin.widget.photowidget.data

import android.os.Looper
import androidx.lifecycle.LiveData
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.data.db.AppDatabase
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val database = AppDatabase.getDatabaseWidget(Host.start())

    /**
     * Observing forever makes the LiveData active so it delivers values. The loop idles the main
     * looper and polls up to 500 times, 10 ms apart. It returns as soon as until accepts the
     * value; otherwise it returns the last value seen, which may still be null.
     */
    private fun <T> awaitValue(live: LiveData<T>, until: (T?) -> Boolean): T? {
        live.observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(live.value)) return live.value
            Thread.sleep(10)
        }
        return live.value
    }

    @Test
    fun albumsAreStoredReadLiveUpdatedAndDeleted() {
        val dao = database.getAlbumModelDao()
        Host.onWorker {
            dao.insertAlbum(AlbumModel("Trips", arrayListOf(Photo("/sdcard/a.jpg"))))
            dao.insertAlbum(AlbumModel("Family", arrayListOf()))
        }
        // Waits for both inserts to appear in the live list; the !! fails the test if they never
        // arrive.
        val albums = awaitValue(dao.getAlbumModelsLive()) { it?.size == 2 }!!
        assertEquals(setOf("Trips", "Family"), albums.map { it.name }.toSet())
        val trips = albums.first { it.name == "Trips" }
        assertEquals("/sdcard/a.jpg", trips.list.single().path)

        // The name is changed on the loaded object, whose stored row still exists, so the DAO
        // reports 1 changed row.
        trips.name = "Holidays"
        assertEquals(1, Host.onWorker { dao.updateAlbumModel(trips) })
        val family = albums.first { it.name == "Family" }
        Host.onWorker { dao.deleteAlbumById(family.idDb) }

        val left = Host.onWorker { dao.getAlbumModels() }
        assertEquals(listOf("Holidays"), left.map { it.name })
        assertTrue(Host.onWorker { dao.isAlbumModelExist(trips.idDb) })
        assertFalse(Host.onWorker { dao.isAlbumModelExist(family.idDb) })
        // Updating the deleted album matches no row and reports 0.
        assertEquals(0, Host.onWorker { dao.updateAlbumModel(family) })
    }

    @Test
    fun widgetIsFoundByItsAppWidgetIdOnly() {
        val dao = database.getWidgetModelDao()
        // The row is stored with idWidget 7, and lookups below use that value. Id 8 was never
        // stored, so it reads back as null and does not exist.
        val model = WidgetModel(2, true, "Hello", Photo("/sdcard/b.jpg"), idWidget = 7,
            sizeType = SizeType.large)
        Host.onWorker { dao.insertWidgetModel(model) }

        val found = Host.onWorker { dao.getWidgetModel(7) }
        assertEquals("Hello", found.content)
        assertEquals(SizeType.large, found.sizeType)
        assertEquals("/sdcard/b.jpg", found.photo.path)
        assertTrue(Host.onWorker { dao.isWidgetModelExist(7) })
        assertNull(Host.onWorker { dao.getWidgetModel(8) as WidgetModel? })
        assertFalse(Host.onWorker { dao.isWidgetModelExist(8) })
    }
}
