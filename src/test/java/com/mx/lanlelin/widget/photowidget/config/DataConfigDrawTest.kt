/*
 * Renders the clock and calendar templates through DataConfig.drawBitmapWidget onto a plain grey
 * rounded bitmap and checks that each one changes it. It also checks that the clock drawing
 * follows the default time zone, and checks the month grid that DataConfig.getDataCalendarModel
 * builds. Each drawing starts from a fresh bitmap made by BitmapUtil.createBitmap, so a result can
 * be compared with an untouched bitmap of the same size.
 */
package com.mx.lanlelin.widget.photowidget.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.mx.lanlelin.widget.photowidget.model.Calendar
import com.mx.lanlelin.widget.photowidget.model.DigitalClock
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.FirstDayOfTheWeekType
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import java.time.LocalDate
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataConfigDrawTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // Draws a widget the way the style lists do: on a plain rounded background of the widget size.
    private fun draw(item: ItemWidget, category: WidgetCategoryType, size: WidgetSizeType): Bitmap {
        // Small widgets are 300 by 300 and every other size is 600 by 300. The blank references in
        // the first test use the same sizes, so sameAs compares bitmaps of equal dimensions.
        val width = if (size == WidgetSizeType._2x2) 300 else 600
        val bm = BitmapUtil.createBitmap(context, width, 300, Color.GRAY, 24)
        DataConfig.drawBitmapWidget(context, Canvas(bm), bm, item, category, size, true)
        return bm
    }

    /**
     * The clock fills the third constructor slot and the calendar the second. Both use the same
     * three hex colours, so only the template number varies between drawings.
     */
    private fun clock(template: Int) =
        ItemWidget(1, null, DigitalClock(template, 1, "#FF0000", "#00FF00", "#0000FF"), null)

    private fun calendar(template: Int) =
        ItemWidget(3, Calendar(template, 1, "#FF0000", "#00FF00", "#0000FF"), null, null)

    @Test
    fun everyClockAndCalendarStyleDrawsOnSmallAndMedium() {
        val plain = BitmapUtil.createBitmap(context, 300, 300, Color.GRAY, 24)
        val blank = mapOf(WidgetSizeType._2x2 to plain,
            WidgetSizeType._4x2 to BitmapUtil.createBitmap(context, 600, 300, Color.GRAY, 24))
        // Collects a label for each template and size whose drawing equals the blank, so one
        // failure lists every undrawn style at once instead of stopping at the first.
        val undrawn = mutableListOf<String>()
        for (size in blank.keys) {
            // Clock templates 1 to 5 and calendar templates 1 to 6 are drawn at both sizes.
            for (t in 1..5) {
                if (draw(clock(t), WidgetCategoryType.digital_clock, size).sameAs(blank[size])) undrawn += "clock $t $size"
            }
            for (t in 1..6) {
                if (draw(calendar(t), WidgetCategoryType.calendar, size).sameAs(blank[size])) undrawn += "calendar $t $size"
            }
        }
        assertEquals(emptyList<String>(), undrawn)
    }

    @Test
    fun digitalClockShowsTheTime() {
        val zone = TimeZone.getDefault()
        try {
            // Seven hours apart: the same moment reads as two different local times.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
            val first = draw(clock(1), WidgetCategoryType.digital_clock, WidgetSizeType._4x2)
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00"))
            val second = draw(clock(1), WidgetCategoryType.digital_clock, WidgetSizeType._4x2)
            // Same template and size in both drawings, so any difference comes from the local time
            // the clock reads.
            assertFalse(first.sameAs(second))
        } finally {
            // Restoring the saved zone keeps later tests in the same JVM from running in a shifted
            // zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun monthGridStartsOnTheRightWeekdayAndMarksToday() {
        val today = LocalDate.now()
        // java.time numbers Monday 1 to Sunday 7.
        val firstWeekday = today.withDayOfMonth(1).dayOfWeek.value
        // Example: if the 1st is a Wednesday (3), a Monday week has 2 blanks and a Sunday week has
        // 3 % 7 = 3. A Sunday 1st (7) gives 6 and 0.
        for ((type, blanks, header) in listOf(
            Triple(FirstDayOfTheWeekType.monday, firstWeekday - 1, "M"),
            Triple(FirstDayOfTheWeekType.sunday, firstWeekday % 7, "S")
        )) {
            val grid = DataConfig.getDataCalendarModel(true, true, type)
            assertEquals(header, grid[0].day)
            // Seven header cells come first, then the leading blanks, then one cell per day. A
            // 30-day month starting on a Wednesday has 7 + 2 + 30 = 39 cells with a Monday start.
            assertEquals(7 + blanks + today.lengthOfMonth(), grid.size)
            assertTrue((7 until 7 + blanks).all { grid[it].day.isEmpty() })
            assertEquals("1", grid[7 + blanks].day)
            // Exactly one cell is selected, and it holds today's day number.
            assertEquals(listOf(today.dayOfMonth.toString()), grid.filter { it.isSelected }.map { it.day })
        }
    }
}
