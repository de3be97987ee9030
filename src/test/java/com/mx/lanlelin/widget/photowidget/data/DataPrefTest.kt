/*
 * Checks DataPref's per-widget settings by writing them for widget id 5 and reading each one back.
 * It also checks that an id never written yields the getters' fallback values. The widget id list
 * is a single app-wide entry, not keyed by widget.
 */
package com.mx.lanlelin.widget.photowidget.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataPrefTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun perWidgetValuesReadBackWhatWasSet() {
        DataPref.setPath(context, 5, "/data/w5.png")
        DataPref.setIsCenterCrop(context, 5, true)
        DataPref.setFrameIndex(context, 5, 3)
        DataPref.setWidgetSizeType(context, 5, WidgetSizeType._3x4)
        // An item whose fourth slot holds an analog clock. It reads back below with the
        // analog_clock category and its second colour intact.
        DataPref.setItemWidget(context, 5, ItemWidget(2, null, null, AnalogClock(1, 2, "#111111", "#222222", "")))
        DataPref.setWidgetIds(context, arrayListOf(5, 9))

        assertEquals("/data/w5.png", DataPref.getPath(context, 5))
        assertTrue(DataPref.isCenterCrop(context, 5))
        assertEquals(3, DataPref.getFrameIndex(context, 5))
        assertEquals(WidgetSizeType._3x4, DataPref.getWidgetSizeType(context, 5))
        val item = DataPref.getItemWidgetFromId(context, 5)!!
        assertEquals(WidgetCategoryType.analog_clock, item.categotyType)
        assertEquals("#222222", item.analog_clock!!.cl_2)
        // The id list comes back in the order it was written.
        assertEquals(arrayListOf(5, 9), DataPref.getWidgetIds(context))
    }

    @Test
    fun unknownWidgetIdGivesTheDefaults() {
        assertEquals("", DataPref.getPath(context, 42))
        assertFalse(DataPref.isCenterCrop(context, 42))
        assertEquals(0, DataPref.getFrameIndex(context, 42))
        assertEquals(WidgetSizeType._2x2, DataPref.getWidgetSizeType(context, 42))
        assertNull(DataPref.getItemWidgetFromId(context, 42))
        assertEquals(arrayListOf<Int>(), DataPref.getWidgetIds(context))
    }
}
