package com.mx.lanlelin.widget.photowidget.data

import android.os.Looper
import androidx.lifecycle.LiveData
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.data.db.AppDatabase
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import java.util.concurrent.Executors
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

    /** Room refuses the main thread, which is the test's: the app calls it from a worker too. */
    private fun <T> onWorker(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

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
        onWorker {
            dao.insertAlbum(AlbumModel("Trips", arrayListOf(Photo("/sdcard/a.jpg"))))
            dao.insertAlbum(AlbumModel("Family", arrayListOf()))
        }
        val albums = awaitValue(dao.getAlbumModelsLive()) { it?.size == 2 }!!
        assertEquals(setOf("Trips", "Family"), albums.map { it.name }.toSet())
        val trips = albums.first { it.name == "Trips" }
        assertEquals("/sdcard/a.jpg", trips.list.single().path)

        trips.name = "Holidays"
        assertEquals(1, onWorker { dao.updateAlbumModel(trips) })
        val family = albums.first { it.name == "Family" }
        onWorker { dao.deleteAlbumById(family.idDb) }

        val left = onWorker { dao.getAlbumModels() }
        assertEquals(listOf("Holidays"), left.map { it.name })
        assertTrue(onWorker { dao.isAlbumModelExist(trips.idDb) })
        assertFalse(onWorker { dao.isAlbumModelExist(family.idDb) })
        assertEquals(0, onWorker { dao.updateAlbumModel(family) })
    }

    @Test
    fun widgetIsFoundByItsAppWidgetIdOnly() {
        val dao = database.getWidgetModelDao()
        val model = WidgetModel(2, true, "Hello", Photo("/sdcard/b.jpg"), idWidget = 7,
            sizeType = SizeType.large)
        onWorker { dao.insertWidgetModel(model) }

        val found = onWorker { dao.getWidgetModel(7) }
        assertEquals("Hello", found.content)
        assertEquals(SizeType.large, found.sizeType)
        assertEquals("/sdcard/b.jpg", found.photo.path)
        assertTrue(onWorker { dao.isWidgetModelExist(7) })
        assertNull(onWorker { dao.getWidgetModel(8) as WidgetModel? })
        assertFalse(onWorker { dao.isWidgetModelExist(8) })
    }
}
