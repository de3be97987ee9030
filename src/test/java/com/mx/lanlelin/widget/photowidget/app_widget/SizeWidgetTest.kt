/*
 * Robolectric tests, in native graphics, for the four size widgets. Each test builds solid-colour
 * 600×600 PNGs and calls place to create a widget through the shadow AppWidgetManager while a
 * model waits in App.widgetModel. drain then waits for the drawing, and the tests read back the
 * stored row and the drawn bitmap. Pixel checks tell which photo, border, caption, mask or error
 * preview was drawn. Later tests change a row and drive the WorkManager worker or the JobService,
 * then check the redraw.
 */
package com.mx.lanlelin.widget.photowidget.app_widget

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mx.lanlelin.widget.photowidget.Host
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget.work.WorkRemoteManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.FreeStyleExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.LargeExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.MediumExtActivity
import com.mx.lanlelin.widget.photowidget.screen.ext.SmallExtActivity
import com.mx.lanlelin.widget.photowidget.service.WidgetJobService
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.JobUtil
import java.io.File
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The size widgets and their background refresh: a widget is placed while the editor's
 * model waits in App.widgetModel, as the system places it, and drawn off the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SizeWidgetTest {
    private lateinit var app: App
    /**
     * Green and blue are distinct solid colours, so the centre pixel alone shows which photo was
     * drawn.
     */
    private val green = Color.rgb(0, 160, 0)
    private val blue = Color.rgb(0, 0, 200)

    /**
     * Each entry pairs a provider with the SizeType its row must store, the activity its tap must
     * open, and the drawable expected when the photo is missing.
     */
    private class Size(val provider: Class<out BaseWidget>, val type: SizeType, val ext: Class<out Activity>, val error: Int)

    /**
     * Most tests loop over these four entries and place a new widget for each.
     */
    private val sizes = listOf(
        Size(SmallWidget::class.java, SizeType.small, SmallExtActivity::class.java, R.drawable.preview_err_large),
        Size(MediumWidget::class.java, SizeType.medium, MediumExtActivity::class.java, R.drawable.preview_err_medium),
        Size(LargeWidget::class.java, SizeType.large, LargeExtActivity::class.java, R.drawable.preview_err_large),
        Size(FreeStyleWidget::class.java, SizeType.free_style, FreeStyleExtActivity::class.java, R.drawable.preview_err_large)
    )

    @Before
    fun start() {
        app = Host.start()
        // Cleared so that a widget placed without setting a model finds nothing waiting.
        App.widgetModel = null
    }

    /** The tap hands the widget's id and size on through App; later tests start without them. */
    @After
    fun forgetTheTappedWidget() {
        App.appWidgetId = 0
        App.isUpdate = false
        App.sizeType = SizeType.small
        App.widgetModel = null
    }

    /**
     * The file is overwritten when a name is reused, so one name always holds the latest colour.
     */
    private fun photoFile(name: String, color: Int): String {
        val file = File(app.filesDir, "$name.png")
        val bm = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * The id of 0 is not the placed one; the first test checks that the stored row carries the id
     * the manager allocated. A border code of 1 gives the ring that the edge pixel check looks
     * for.
     */
    private fun model(path: String, style: StyleType = StyleType.style_1) =
        WidgetModel(0, true, "Hello", Photo(path), codeBorder = 1, styleType = style)

    /** Places a widget of the provider while the model waits, and waits for its drawing. */
    private fun place(provider: Class<out BaseWidget>, model: WidgetModel): Int {
        // Placement takes its model from App.widgetModel, so the model must be set before
        // createWidget.
        App.widgetModel = model
        // createWidget allocates the id and makes the provider's update run with the first layout.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.layout_widget)
        drain()
        return id
    }

    private fun drain() {
        // The executor is a private static field of BaseWidget, reached by reflection. Waiting on
        // an empty task queued after the drawing lets that drawing finish first, and idling the
        // main looper then applies the posted RemoteViews.
        val field = BaseWidget::class.java.getDeclaredField("executor").apply { isAccessible = true }
        (field.get(null) as ExecutorService).submit {}.get()
        Host.idle(1)
    }

    /** Room refuses the main thread. */

    private fun row(id: Int) = Host.onWorker { App.getDatabase(app).getWidgetModelDao().getWidgetModel(id)!! }

    private fun imageView(id: Int): ImageView {
        // The returned view is built from the RemoteViews last applied to this id.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        // Which of the three image views is shown depends on the style. single fails if none or
        // more than one is visible.
        return listOf(R.id.iv_widget, R.id.iv_widget_2, R.id.iv_widget_3)
            .map { view.findViewById<ImageView>(it) }.single { it.visibility == View.VISIBLE }
    }

    /**
     * The cast assumes the widget set a bitmap, not a resource, on the image view.
     */
    private fun shown(id: Int): Bitmap = (imageView(id).drawable as BitmapDrawable).bitmap

    private fun centre(bm: Bitmap) = bm.getPixel(bm.width / 2, bm.height / 2)

    @Test
    fun eachSizeShowsItsPhotoWithCaptionAndBorderAndATapOpensItsExtActivity() {
        val path = photoFile("green", green)
        for (size in sizes) {
            val id = place(size.provider, model(path))
            // The row is read on a worker thread, as Room requires.
            val row = row(id)
            assertEquals(size.type, row.sizeType)
            assertEquals(id, row.idWidget)
            val bm = shown(id)
            assertEquals(size.type.name, green, centre(bm))
            // The border ring runs along the edges; the caption is drawn in the lower part.
            val edge = bm.getPixel(3, bm.height / 2)
            // At x=3 a non-transparent pixel that is not green means the border was drawn over the
            // photo's edge.
            assertTrue(size.type.name, Color.alpha(edge) > 0 && edge != green)
            // The box covers rows from three quarters of the height to 8 px above the bottom,
            // across the middle half of the width. For a bitmap 400 high that is rows 300 to 391.
            // Any non-green pixel there means caption text was drawn.
            val caption = (bm.height * 3 / 4 until bm.height - 8).flatMap { y ->
                (bm.width / 4 until bm.width * 3 / 4).map { x -> bm.getPixel(x, y) }
            }
            assertTrue(size.type.name, caption.any { it != green })

            // The click fires the widget's pending intent, which Robolectric records as the next
            // started activity.
            imageView(id).performClick()
            val tap = Host.nextStarted()!!
            assertEquals(size.ext.name, tap.component!!.className)
            // Setting up the activity runs its onCreate, which stores the tapped id and size in
            // App; forgetTheTappedWidget clears them afterwards.
            Robolectric.buildActivity(size.ext, tap).setup()
            assertEquals(id, App.appWidgetId)
            assertEquals(size.type, App.sizeType)
        }
    }

    @Test
    fun aWidgetPlacedWithNothingWaitingKeepsItsFirstLayoutWhoseTapOpensItsExtActivity() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // With no model waiting, the provider leaves the default layout in place, and its tv_1
        // still carries the tap.
        val id = manager.createWidget(SmallWidget::class.java, R.layout.layout_widget_default)
        drain()
        manager.getViewFor(id).findViewById<View>(R.id.tv_1).performClick()
        val tap = Host.nextStarted()!!
        assertEquals(SmallExtActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(SmallExtActivity::class.java, tap).setup()
        assertEquals(id, App.appWidgetId)
    }

    @Test
    fun styleTwoDrawsThePhotoThroughItsMask() {
        val path = photoFile("green", green)
        val pick = Photo(photoFile("blue", blue))
        for (size in sizes) {
            // Style 2 takes the photo through a mask, and the centre still shows the green photo.
            val bm = shown(place(size.provider, model(path, StyleType.style_2)))
            assertEquals(size.type.name, green, centre(bm))
            // The placeholder mask is a disc: its corners stay clear.
            assertEquals(size.type.name, 0, Color.alpha(bm.getPixel(1, 1)))
            // In random mode the mask takes the random pick.
            val random = model(path, StyleType.style_2).apply { isRandomPhoto = true; listPhotoRandom.add(pick) }
            assertEquals(size.type.name, blue, centre(shown(place(size.provider, random))))
        }
    }

    @Test
    fun theFirstDrawingWritesThePreRenderWhichLaterUpdatesShowWhenThePhotoIsGone() {
        for (size in sizes) {
            val path = photoFile("green", green)
            val id = place(size.provider, model(path))
            val row = row(id)
            // The first drawing stores a pre-rendered bitmap and marks the row as saved.
            assertTrue(size.type.name, row.isSavedToStorage)
            assertTrue(size.type.name, File(row.pathSavedInStorage).exists())

            // With the source photo deleted, only the pre-render can still show green.
            File(path).delete()
            // The system's update to this provider (Robolectric would also hand a sent one to others).
            size.provider.getDeclaredConstructor().newInstance().onReceive(app,
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            // Like placement, the update draws on the executor, so it is drained before the pixel
            // check.
            drain()
            assertEquals(size.type.name, green, centre(shown(id)))
        }
    }

    @Test
    fun aPhotoFileThatIsGoneShowsTheErrorPreview() {
        for (size in sizes) {
            val path = photoFile("gone", green)
            File(path).delete()
            // The expected colour is the error drawable's own centre pixel, decoded from the
            // resources.
            val error = BitmapFactory.decodeResource(app.resources, size.error)
            assertEquals(size.type.name, centre(error), centre(shown(place(size.provider, model(path)))))
        }
    }

    /** The editor's change of photo as it reaches the row: new photo, no pre-render yet. */
    private fun changePhoto(id: Int, path: String) {
        val row = row(id)
        row.photo = Photo(path)
        // Clearing the flag and the path prevents the redraw from falling back to the old green
        // pre-render, so a blue result must come from the new photo.
        row.isSavedToStorage = false
        row.pathSavedInStorage = ""
        // Written on a worker, as Room refuses the main thread.
        Host.onWorker { App.getDatabase(app).getWidgetModelDao().updateWidgetModel(row) }
    }

    @Test
    fun theWorkerRedrawsTheWidgetFromItsRow() {
        val id = place(SmallWidget::class.java, model(photoFile("green", green)))
        changePhoto(id, photoFile("blue", blue))

        // The request is queued as unique work named UPDATE_WIDGET plus the id, which the loop
        // below polls.
        WorkRemoteManager.getInstance().onUpdateWidget(app, id)
        val work = WorkManager.getInstance(app)
        var state: WorkInfo.State? = null
        // The loop polls up to 200 times, idling the main looper and sleeping 50 ms between polls,
        // about 10 seconds in all. A run that is still unfinished then fails the SUCCEEDED check.
        for (i in 0 until 200) {
            state = work.getWorkInfosForUniqueWork("UPDATE_WIDGET$id").get().single().state
            if (state.isFinished) break
            Host.idle(0)
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals(blue, centre(shown(id)))
    }

    /** JobParameters as the system hands them to the service: the scheduled job's id and extras. */
    private fun parameters(job: JobInfo): JobParameters {
        // JobParameters has no public constructor, and its parameter list differs between platform
        // levels, so the longest one is taken by reflection.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        val types = constructor.parameterTypes
        val args = types.mapIndexed { i, it ->
            when (it) {
                // The first int is the job id; the others (grant flags, reasons) stay 0.
                Int::class.javaPrimitiveType -> if (types.indexOf(it) == i) job.id else 0
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> job.extras
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    private fun runJob(job: JobInfo): WidgetJobService {
        // create() runs the service's onCreate, as the system would before starting a job.
        val service = Robolectric.buildService(WidgetJobService::class.java).create().get()
        // True from onStartJob means the job goes on asynchronously until jobFinished is called.
        assertTrue(service.onStartJob(parameters(job)))
        // Joining every child of the service's coroutine Job makes sure the launched work has
        // ended before the asserts.
        runBlocking { service.coroutineContext[Job]!!.children.toList().forEach { it.join() } }
        return service
    }

    @Test
    fun theJobRedrawsItsWidgetAndFinishes() {
        val id = place(MediumWidget::class.java, model(photoFile("green", green)))
        changePhoto(id, photoFile("blue", blue))

        // The pending job is looked up by the widget id, so the scheduled job's id is that widget
        // id.
        JobUtil.schedulerJob(app, id, 0, 0)
        val scheduler = app.getSystemService(JobScheduler::class.java)
        val service = runJob(scheduler.getPendingJob(id)!!)
        // The service called jobFinished and asked for no reschedule.
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
        assertEquals(blue, centre(shown(id)))

        // A job for a widget without a row ends at once, not to be run again.
        JobUtil.schedulerJob(app, id + 100, 0, 0)
        // Id+100 was never placed, so it has no row.
        val none = shadowOf(runJob(scheduler.getPendingJob(id + 100)!!))
        assertTrue(none.isJobFinished)
        assertFalse(none.isRescheduleNeeded)
    }
}
