/*
 * Backs the first screen. It hands out fixed lists of digital clock, analog clock and calendar
 * templates, relays a chosen template as a Bundle through live data, logs stored widget counts per
 * size, and clears files from the cache and two widget image folders. The live data getter swaps
 * in a new instance on each read, so a screen must read it before onSeclectWidget posts. The
 * cleanup runs in one coroutine: cache files first, then any customize or crop file that no saved
 * widget path names.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.Calendar
import com.mx.lanlelin.widget.photowidget.model.DigitalClock
import com.mx.lanlelin.widget.photowidget.model.ItemAnalogClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemCalendarTpl
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

import java.io.File

import kotlinx.coroutines.launch

class FirstScreenViewModel: BaseViewModel() {
    /**
     * Backing field that onSeclectWidget posts to; reading liveSelectWidgetTpl replaces it.
     */
    private var _liveSelectWidgetTpl: MutableLiveData<Bundle> = MutableLiveData()

    // Every read hands out a fresh live data instance
    val liveSelectWidgetTpl: MutableLiveData<Bundle> get() {
        // After this swap, observers of an earlier instance get no further selections, so only the
        // latest reader is notified; read once and keep the reference.
        _liveSelectWidgetTpl = MutableLiveData()
        return _liveSelectWidgetTpl
    }

    /**
     * postValue may be called off the main thread, and it delivers to observers of whichever
     * instance was read last.
     */
    fun onSeclectWidget(bundle: Bundle) {
        _liveSelectWidgetTpl.postValue(bundle)
    }

    /**
     * Builds a new list of five digital clock templates on each call, in drawable suffix order 1
     * to 5; the first DigitalClock argument matches that suffix.
     */
    fun getDigitalClockData(widgetSizeType: WidgetSizeType): ArrayList<ItemDigitalClockTpl> {
        val list = ArrayList<ItemDigitalClockTpl>()

        list.add(
            ItemDigitalClockTpl(
                false,
                R.drawable.small_time_tpl_1,
                R.drawable.medium_time_tpl_1,
                DigitalClock(1,1,"#FFFFFF","","",false,true,"#000000",":",255,false,false)
            )
        )

        list.add(
            ItemDigitalClockTpl(
                false,
                R.drawable.small_time_tpl_2,
                R.drawable.medium_time_tpl_2,
                DigitalClock(2,1,"#FFFFFF","","",false,true,"#000000",":",255,true,false)
            )
        )

        list.add(
            ItemDigitalClockTpl(
                false,
                R.drawable.small_time_tpl_3,
                R.drawable.medium_time_tpl_3,
                DigitalClock(3,1,"#FFFFFF","#FFFFFF","",false,true,"#000000",":",255,true,false)
            )
        )

        list.add(
            ItemDigitalClockTpl(
                false,
                R.drawable.small_time_tpl_4,
                R.drawable.medium_time_tpl_4,
                DigitalClock(4,1,"#FFFFFF","#FFFFFF","#FFFFFF",false,true,"#000000",":",255,false,false)
            )
        )

        list.add(
            ItemDigitalClockTpl(
                false,
                R.drawable.small_time_tpl_5,
                R.drawable.medium_time_tpl_5,
                DigitalClock(5,1,"#FFFFFF","#FFFFFF","#FFFFFF",false,true,"#000000",":",255,false,false)
            )
        )

        return list
    }

    /**
     * Returns two analog clock templates that pass -1 where the digital and calendar lists pass a
     * medium drawable.
     */
    fun getAnalogClockData(widgetSizeType: WidgetSizeType): ArrayList<ItemAnalogClockTpl>{
        val list = ArrayList<ItemAnalogClockTpl>()
        list.add(
            ItemAnalogClockTpl(
                false,
                R.drawable.small_ana_clock_tpl_1_style_1,
                -1,
                AnalogClock(1,1,"","","",false,true,"#FFFFFF",255)
            )
        )
        list.add(
            ItemAnalogClockTpl(
                false,
                R.drawable.small_ana_clock_tpl_2_style_1,
                -1,
                AnalogClock(2,1,"","","",false,true,"#000000",255)
            )
        )

        return list
    }

    /**
     * Returns six calendar templates whose Calendar arguments differ only in the first value, 1 to
     * 6, matching the drawable suffix.
     */
    fun getCalendarData(widgetSizeType: WidgetSizeType): ArrayList<ItemCalendarTpl>{
        val list = ArrayList<ItemCalendarTpl>()

        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_1,
                R.drawable.medium_calendar_tpl_1,
                Calendar(1,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )
        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_2,
                R.drawable.medium_calendar_tpl_2,
                Calendar(2,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )
        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_3,
                R.drawable.medium_calendar_tpl_3,
                Calendar(3,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )


        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_4,
                R.drawable.medium_calendar_tpl_4,
                Calendar(4,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )
        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_5,
                R.drawable.medium_calendar_tpl_5,
                Calendar(5,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )
        list.add(
            ItemCalendarTpl(
                false,
                R.drawable.small_calendar_tpl_6,
                R.drawable.medium_calendar_tpl_6,
                Calendar(6,1,"#FFFFFF","#000000","#AAD6FF",false,true,"#000000",255)
            )
        )

        return list
    }

    /**
     * Reads the stored widget models for each of the four size names and only logs how many there
     * are.
     */
    fun checkData(){
        launch {
            val widgetModelDao = App.getDatabase().getWidgetModelDao()
            val w1 = widgetModelDao.getWidgetModelFromType(SizeType.small.name)
            val w2 = widgetModelDao.getWidgetModelFromType(SizeType.medium.name)
            val w3 = widgetModelDao.getWidgetModelFromType(SizeType.large.name)
            val w4 = widgetModelDao.getWidgetModelFromType(SizeType.free_style.name)

            Log.e(TAG, "wsSmall -> size= ${w1.size}")
            Log.e(TAG, "wsMedium -> size= ${w2.size}")
            Log.e(TAG, "wsLarge -> size= ${w3.size}")
            Log.e(TAG, "wsFreestyle -> size= ${w4.size}")
        }
    }

    /**
     * Runs the three cleanups one after another inside a single launched coroutine.
     */
    fun deleteFileInCache(context: Context){
        launch {
            val cache = context.cacheDir
            // Only regular files directly in the cache folder go; subfolders and their contents
            // stay.
            if (cache.exists()) {
                // A null listing ends the coroutine here, so the customize and crop cleanups below
                // are skipped too.
                val listF = cache.listFiles() ?: return@launch
                listF.forEach { file ->
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
            deleteFileNotUseCustomize(context)
            deleteFileNotUseCustomizeCrop(context)
        }
    }

    /**
     * Deletes files in customize/widget that no saved widget points to; getDir creates the private
     * customize folder if it is missing.
     */
    fun deleteFileNotUseCustomize(context: Context){
        val dir = context.getDir("customize", Context.MODE_PRIVATE)
        val folder = File(dir, "widget")
        if (!folder.exists()) return
        val listF = folder.listFiles() ?: return
        val isMmkv = DataPref.isSupportMMKV(context)
        // Widget ids and their paths both come from MMKV when supported, otherwise both from
        // DataPref, so ids and paths come from one store.
        val listWidgetId = if (isMmkv) Mmkv.getWidgetIds() else DataPref.getWidgetIds(context)

        // With no saved widgets, every regular file in the folder counts as unused and is removed.
        if (listWidgetId.size == 0) {
            listF.forEach { file ->
                if (file.isFile) {
                    try {
                        file.delete()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Collects the stored path of each widget id; a file survives only when its path
            // string equals one of these exactly.
            val list = ArrayList<String>()
            listWidgetId.forEach { i ->
                val path = if (isMmkv) Mmkv.getPath(i) else DataPref.getPath(context, i)
                list.add(path)
            }

            // Example: the stored paths end in widget/a.png and widget/b.png and the folder holds
            // a.png, b.png and c.png, so only c.png is deleted. This branch has no isFile check,
            // so subfolders reach delete too, which removes them only when they are empty.
            listF.forEach { file ->
                var isNotUse = true
                list.forEach { path ->
                    if (file.path == path) {
                        isNotUse = false
                    }
                }

                if (isNotUse) {
                    // File.delete reports most failures by returning false, which is ignored here;
                    // the catch only sees thrown exceptions such as SecurityException.
                    try {
                        file.delete()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Same rule as deleteFileNotUseCustomize, applied to filesDir/crop against the same stored
     * path per widget. A widget's file is kept only in the folder that its path names, not in the
     * other.
     */
    fun deleteFileNotUseCustomizeCrop(context: Context){
        val path = context.filesDir
        val folder = File(path, "crop")
        if (!folder.exists()) return
        val listF = folder.listFiles() ?: return
        val isMmkv = DataPref.isSupportMMKV(context)
        val listWidgetId = if (isMmkv) Mmkv.getWidgetIds() else DataPref.getWidgetIds(context)

        if (listWidgetId.size == 0) {
            listF.forEach { file ->
                if (file.isFile) {
                    try {
                        file.delete()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }else{
            val listPath = ArrayList<String>()
            listWidgetId.forEach { i ->
                val pathC = if (isMmkv) Mmkv.getPath(i) else DataPref.getPath(context, i)
                listPath.add(pathC)
            }

            // The match is by exact path string, so a stored path spelled differently from
            // filesDir/crop/name does not protect the file.
            listF.forEach { file ->
                var isNotUse = true
                listPath.forEach { pathC ->
                    if (file.path == pathC) {
                        isNotUse = false
                    }
                }

                if (isNotUse) {
                    try {
                        file.delete()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
