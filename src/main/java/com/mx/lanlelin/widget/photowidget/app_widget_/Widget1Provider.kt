/*
 * Renders home-screen widgets as either a stored photo or a clock or calendar image, and keeps
 * each widget's settings in MMKV or in DataPref. Each widget id has a path, a centre-crop flag, a
 * frame index, an item and a size type. The create_widget broadcast saves these from the App
 * fields, and the render code reads them back. The same render logic runs in three places: once
 * per stored id in onUpdate, for one id in onAppWidgetOptionsChanged, and for the configure action
 * in onReceive. A change to how a widget looks must be made in all three copies. onUpdate then
 * schedules a one-time WorkRemoteManager job to refresh the widgets again.
 */
package com.mx.lanlelin.widget.photowidget.app_widget_

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.work.WorkRemoteManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.screen.ext.ExtWidgetActivity
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import com.tencent.mmkv.MMKV

import java.io.File

/**
 * The class is open, so a subclass registered as another provider inherits every callback below
 * unchanged, including the stored-settings lookups keyed only by widget id.
 */
open class Widget1Provider : AppWidgetProvider() {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private val TAG = javaClass.simpleName
    /**
     * Set by onUpdate, onAppWidgetOptionsChanged and onReceive before they render.
     * setupAnalogClock and runnable read this field instead of taking a parameter, so it must be
     * set earlier in the same call.
     */
    private var context: Context? = null
    /**
     * Bound to the main looper, so runnable posted through it runs on the main thread, where
     * onUpdate then builds and pushes the views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Renders every widget id in the stored list, or the passed ids when that list is empty. For
     * each id, the saved settings pick either the photo branch or the clock branch. Each branch
     * builds a fresh RemoteViews, attaches the config click intent and pushes it. Finally a
     * refresh job is queued. onReceive calls this with an empty array after create_widget and for
     * UPDATE_ALL_WIDGET, so those paths depend on the stored list.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null id array throws here, before any widget is drawn or any refresh is scheduled.
        appWidgetIds!!
        for (id in appWidgetIds) {
        }
        // The system normally passes a manager. The fallback lets internal callers pass null.
        val appWidgetManager1 = appWidgetManager ?: AppWidgetManager.getInstance(context)
        // Without a context nothing is rendered and no refresh job is queued, so the per-minute
        // cycle stops until another callback runs.
        if (context != null) {
            this.context = context
            // MMKV.initialize has to run before the first Mmkv read. Every later read in this loop
            // checks isSupportMMKV again and goes to the same store.
            val widgetIds = if (DataPref.isSupportMMKV(context!!)) {
                MMKV.initialize(context)
                Mmkv.getWidgetIds()
            } else {
                DataPref.getWidgetIds(context)
            }
            // The passed ids are used only when the stored list is empty. For example, stored []
            // with ids [5, 7] renders 5 and 7, while stored [3] with ids [5] renders only 3. The
            // added ids are not written back to storage here.
            if (widgetIds.isEmpty()) {
                for (appWidgetId in appWidgetIds) {
                    widgetIds.add(appWidgetId)
                }
            }
            if (widgetIds.isNotEmpty()) {
                for (widgetId in widgetIds) {
                    // Bundle.getInt returns 0 for a missing key, so a widget the host has not
                    // measured yet has maxWidth and maxHeight of 0. The analog layout choice below
                    // treats that as unknown.
                    val options = appWidgetManager1!!.getAppWidgetOptions(widgetId)
                    val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                    val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                    // All five settings for this id come from one store: Mmkv when isSupportMMKV
                    // is true, otherwise DataPref. A widget saved under the other store reads back
                    // as whatever that store returns for a missing entry.
                    val isCenterCrop = if (DataPref.isSupportMMKV(context!!)) {
                        Mmkv.isCenterCrop(widgetId)
                    } else {
                        DataPref.isCenterCrop(context, widgetId)
                    }
                    val frameIndex = if (DataPref.isSupportMMKV(context!!)) {
                        Mmkv.getFrameIndex(widgetId)
                    } else {
                        DataPref.getFrameIndex(context, widgetId)
                    }

                    val path = if (DataPref.isSupportMMKV(context!!)) {
                        Mmkv.getPath(widgetId)
                    } else {
                        DataPref.getPath(context, widgetId)
                    }
                    val itemWidget = if (DataPref.isSupportMMKV(context!!)) {
                        Mmkv.getItemWidgetFromId(widgetId)
                    } else {
                        DataPref.getItemWidgetFromId(context, widgetId)
                    }
                    val sizeType = if (DataPref.isSupportMMKV(context!!)) {
                        Mmkv.getWidgetSizeType(widgetId)
                    } else {
                        DataPref.getWidgetSizeType(context, widgetId)
                    }
                    // Declared without a value so that each branch below assigns it exactly once.
                    val remoteView: RemoteViews?

                    if (itemWidget == null || itemWidget.categotyType == WidgetCategoryType.photo) {
                        val bitmap: Bitmap


                        // A missing file shows the config_data prompt instead of an image (see the
                        // else below).
                        if (File(path).exists()) {
                            try {
                                // If decodeFile cannot read the file it returns null. Assigning
                                // that to the non-null Bitmap throws, the catch below logs it, and
                                // this widget keeps the view it had before.
                                bitmap = BitmapFactory.decodeFile(path)
                                // Each update sends a complete new RemoteViews inflated from
                                // item_widget, so all four image views get an explicit visibility
                                // rather than relying on what the last update left.
                                remoteView = RemoteViews(context!!.packageName, R.layout.item_widget)
                                remoteView.setViewVisibility(R.id.config_data, View.GONE)

                                // Exactly one image view shows the bitmap. Centre crop with
                                // frameIndex above 0 uses iv_center_crop plus the iv_frame
                                // overlay. Centre crop with frameIndex 0 or below uses
                                // iv_center_crop_no_frame. Without centre crop it uses iv.
                                if (isCenterCrop) {
                                    remoteView.setViewVisibility(R.id.iv, View.GONE)
                                    if (frameIndex > 0) {
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop_no_frame,
                                            View.GONE
                                        )
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop,
                                            View.VISIBLE
                                        )
                                        remoteView.setViewVisibility(R.id.iv_frame, View.VISIBLE)
                                        // RemoteViews calls setBackgroundResource on iv_frame by
                                        // name, using the drawable id that DataConfig.getFame
                                        // returns for this frame index.
                                        remoteView.setInt(
                                            R.id.iv_frame,
                                            "setBackgroundResource",
                                            DataConfig.getFame(frameIndex)
                                        );
                                        remoteView.setImageViewBitmap(R.id.iv_center_crop, bitmap)
                                    } else {
                                        remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop_no_frame,
                                            View.VISIBLE
                                        )
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop,
                                            View.GONE
                                        )
                                        remoteView.setImageViewBitmap(
                                            R.id.iv_center_crop_no_frame,
                                            bitmap
                                        )
                                    }
                                } else {
                                    // The plain iv view is used when centre crop is off, and the
                                    // frame index is ignored in this case.
                                    remoteView.setViewVisibility(R.id.iv, View.VISIBLE)
                                    remoteView.setViewVisibility(
                                        R.id.iv_center_crop_no_frame,
                                        View.GONE
                                    )
                                    remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                                    remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                                    remoteView.setImageViewBitmap(R.id.iv, bitmap)
                                }
                                // The click intent is attached before updateAppWidget, because the
                                // manager takes the views as they are at that moment.
                                setupConfigIntent(context, remoteView, widgetId)
                                appWidgetManager1.updateAppWidget(widgetId, remoteView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            }
                        } else {
                            // No photo file: every image view is hidden and only config_data
                            // shows. A tap still opens ExtWidgetActivity through the intent
                            // attached below.
                            remoteView = RemoteViews(context!!.packageName, R.layout.item_widget)
                            remoteView.setViewVisibility(R.id.iv, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                            remoteView.setViewVisibility(R.id.config_data, View.VISIBLE)
                            setupConfigIntent(context, remoteView, widgetId)
                            appWidgetManager1.updateAppWidget(widgetId, remoteView)
                        }
                    } else {
                        // Clock and calendar widgets get a bitmap drawn here in code, laid over a
                        // plain colour or the stored background image.
                        try {
                            val wcType = itemWidget.categotyType

                            // The background image is decoded before the settings are read,
                            // because the fallback below depends on whether this came back null. A
                            // missing file and an unreadable file both give null.
                            val pathBackgoundBitmap = if (File(path).exists()) {
                                BitmapFactory.decodeFile(path)
                            } else {
                                null
                            }
                            // Defaults for an item with no clock or calendar part: a colour
                            // background of #000000 at alpha 255.
                            var isBackgroundColorWidget = true


                            var backgroundColorWidget = "#000000"
                            var alpha_background = 255
                            // The three parts are read in order: digital clock, analog clock,
                            // calendar. If more than one is set, the calendar's values win because
                            // they are read last.
                            itemWidget.digital_clock?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }
                            itemWidget.analog_clock?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }

                            itemWidget.calendar?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }
                            // Image background selected but the file is gone: fall back to a transparent colour background
                            if (!isBackgroundColorWidget) {
                                if (pathBackgoundBitmap == null) {
                                    // Only the in-memory item is changed. This method does not
                                    // save it, so the stored item still asks for an image
                                    // background.
                                    itemWidget.also {
                                        it.digital_clock?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }
                                        it.analog_clock?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }

                                        it.calendar?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }
                                    }
                                }
                            }


                            // Bitmap size: 420 by 420 for WidgetSizeType._2x2, and 894 by 420 for
                            // any other size type.
                            val widthSize =
                                if (sizeType == WidgetSizeType._2x2) 420 else 894
                            val heightSize = 420
                            // parseColorStrNotNull is given #000000 as its second argument along
                            // with the stored colour string.
                            val fillColor = parseColorStrNotNull(backgroundColorWidget, "#000000")

                            // A colour background uses the parsed colour with the alpha from the
                            // settings. For example, after the fallback above, alpha is 0. An
                            // image background passes the decoded bitmap and that same alpha
                            // instead. Both calls pass 56 along with the size.
                            val bitmap = if (isBackgroundColorWidget) {
                                BitmapUtil.createBitmap(
                                    context,
                                    widthSize,
                                    heightSize,
                                    fillColor,
                                    56,
                                    alpha_background
                                )
                            } else {
                                if (pathBackgoundBitmap == null) {
                                    BitmapUtil.createBitmap(
                                        widthSize,
                                        heightSize
                                    )
                                } else {
                                    BitmapUtil.createBitmap(
                                        context,
                                        pathBackgoundBitmap, widthSize,
                                        heightSize,
                                        56,
                                        alpha_background
                                    )
                                }
                            }

                            // Canvas needs a mutable bitmap and throws otherwise. The catch below
                            // would then skip this widget. Drawing through the canvas changes the
                            // same bitmap that is put into R.id.iv later.
                            val canvas = Canvas(bitmap)
                            // DataConfig draws the widget content for this category and size type
                            // onto the background prepared above.
                            DataConfig.drawBitmapWidget(
                                context,
                                canvas,
                                bitmap,
                                itemWidget,
                                wcType,
                                sizeType
                            )
                            // Layout choice. Digital clock and calendar use item_widget_2. An
                            // analog clock of unknown size uses item_widget_3_w. A known analog
                            // size picks a horizontal or vertical layout. Any other category falls
                            // back to item_widget_2.
                            remoteView = if (
                                wcType == WidgetCategoryType.digital_clock ||
                                wcType == WidgetCategoryType.calendar
                            ) {
                                RemoteViews(context!!.packageName, R.layout.item_widget_2)
                            } else if (wcType == WidgetCategoryType.analog_clock) {
                                // Both sizes must be positive. A host that has not reported them
                                // gives 0, and the clock then gets the _w layout.
                                if (maxWidth > 0 && maxHeight > 0) {
                                    // From API 31 one layout per orientation is enough, because
                                    // setupAnalogClock sets the dial and hands at runtime. Older
                                    // versions need a separate layout for every template and
                                    // style.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        // Height strictly below width picks the _h layout. For
                                        // example, 300 wide by 150 high gives _h, while 200 by 200
                                        // gives _w.
                                        if (maxHeight < maxWidth) {
                                            RemoteViews(
                                                context!!.packageName,
                                                R.layout.item_widget_3_h
                                            )
                                        } else {
                                            RemoteViews(
                                                context!!.packageName,
                                                R.layout.item_widget_3_w
                                            )
                                        }
                                    } else {
                                        // The !! on analog_clock throws if an
                                        // analog_clock-category item has no analog_clock part. The
                                        // catch then skips this widget.
                                        if (maxHeight < maxWidth) {
                                            getAnalogClockLow31HRemoteViews(
                                                context!!.packageName,
                                                itemWidget.analog_clock!!
                                            )
                                        } else {
                                            getAnalogClockLow31WRemoteViews(
                                                context!!.packageName,
                                                itemWidget.analog_clock!!
                                            )
                                        }
                                    }
                                } else {
                                    RemoteViews(
                                        context!!.packageName,
                                        R.layout.item_widget_3_w
                                    )
                                }


                            } else {
                                RemoteViews(context!!.packageName, R.layout.item_widget_2)
                            }

                            remoteView.setViewVisibility(R.id.config_data, View.GONE)
                            // The drawn bitmap goes into R.id.iv of whichever layout was chosen
                            // above.
                            remoteView.setImageViewBitmap(R.id.iv, bitmap)
                            // The dial and hands are set only on API 31 and above. The older
                            // layouts chosen through getAnalogClockLow31* are not changed further
                            // here.
                            if (wcType == WidgetCategoryType.analog_clock) {
                                itemWidget.analog_clock?.also {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        setupAnalogClock(remoteView, it)
                                    }
                                }
                            }
                            setupConfigIntent(context, remoteView, widgetId)
                            appWidgetManager1.updateAppWidget(widgetId, remoteView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }

                }
            }
            // Schedule the next refresh at the start of the next minute
            val timesRefresh = (60L - DataConfig.getSecond())
            // Queued even when no widget was rendered, as long as context was non-null. For
            // example, if DataConfig.getSecond returns 45, the job is asked to run after 15.
            WorkRemoteManager.getInstance().onUpdateWidgetOneTime(context, timesRefresh)
        }

    }

    /**
     * Builds the tap action that opens ExtWidgetActivity for widget id. It carries the id twice,
     * as an extra inside a bundle and as a direct extra, plus update_widget=true.
     */
    private fun setupConfigIntent(context: Context?, remoteView: RemoteViews, id: Int) {
        val intent = Intent(context, ExtWidgetActivity::class.java)
        // PendingIntents are matched by action, data and component, not by extras. Because the
        // action is the widget id, each widget gets its own PendingIntent, even though every
        // widget shares request code 101.
        intent.action = id.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The data is the intent's own URI form, which includes the action and extras set above.
        // It is computed after them so that it differs per widget. Moving this line earlier would
        // leave those values out of the URI.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // From API 31 a PendingIntent must state its mutability, and this one is mutable. Older
        // versions get flags 0.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 101, intent, 0)
        }
        // The tap target is the parent view, so every layout used here must contain an R.id.parent
        // view for the tap to work.
        remoteView.setOnClickPendingIntent(R.id.parent, pendingIntent)
    }


    /**
     * For each removed id, this reads its photo path, clears its MMKV keys when MMKV is the store,
     * deletes the photo file, and drops the id from the stored id list. The !! on context throws
     * on a null context before anything is removed.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // No MMKV.initialize here. onReceive runs it before super.onReceive dispatches to this
        // method.
        val widgetIds = if (DataPref.isSupportMMKV(context!!)) {
            Mmkv.getWidgetIds()
        } else {
            DataPref.getWidgetIds(context)
        }
        // A null id array leaves storage untouched.
        appWidgetIds?.also {
            for (appWidgetId in it) {
                val path = if (DataPref.isSupportMMKV(context)) {
                    Mmkv.getPath(appWidgetId)
                } else {
                    DataPref.getPath(context, appWidgetId)
                }
                // The MMKV keys are cleared after the path is read, and only where MMKV is the
                // store in use (MMKV.defaultMMKV throws when it was never initialised).
                if (DataPref.isSupportMMKV(context)) {
                    removeKeys(appWidgetId)
                }
                // A delete error is only logged, so the id is still removed from the list below.
                if (File(path).exists()) {
                    try {
                        File(path).delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The updated list is written back after every id, so an error on a later id does
                // not undo earlier removals.
                try {
                    if (widgetIds.contains(appWidgetId)) {
                        widgetIds.remove(appWidgetId)
                    }
                    if (DataPref.isSupportMMKV(context)) {
                        Mmkv.setWidgetIds(widgetIds)
                    } else {
                        DataPref.setWidgetIds(context, widgetIds)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Removes the six per-widget keys from the default MMKV instance, named by the prefixes below
     * with the widget id appended. The widget id list itself is changed in onDeleted.
     */
    private fun removeKeys(appWidgetId: Int) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey("path_origin_$appWidgetId")
        mmkv.removeValueForKey("path_$appWidgetId")
        mmkv.removeValueForKey("is_center_crop_$appWidgetId")
        mmkv.removeValueForKey("frame_index_$appWidgetId")
        mmkv.removeValueForKey("item_$appWidgetId")
        mmkv.removeValueForKey("size_type_$appWidgetId")
    }

    /**
     * Re-renders the one resized widget with the same logic as onUpdate, so that analog clocks can
     * switch between the _h and _w layouts. Unlike onUpdate, it schedules no refresh job.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            // Sizes are read from the manager for this id, not from newOptions or the passed
            // manager.
            val appWidgetManager1 = AppWidgetManager.getInstance(context)!!
            val options = appWidgetManager1.getAppWidgetOptions(appWidgetId)
            this.context = context
            // MMKV is initialised before any Mmkv read, only where it is the store in use: without
            // its native library initialize throws, and DataPref is the store instead.
            if (DataPref.isSupportMMKV(context)) {
                MMKV.initialize(context)
            }
            val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            val isCenterCrop = if (DataPref.isSupportMMKV(context!!)) {
                Mmkv.isCenterCrop(appWidgetId)
            } else {
                DataPref.isCenterCrop(context, appWidgetId)
            }
            val frameIndex = if (DataPref.isSupportMMKV(context!!)) {
                Mmkv.getFrameIndex(appWidgetId)
            } else {
                DataPref.getFrameIndex(context, appWidgetId)
            }

            val path = if (DataPref.isSupportMMKV(context!!)) {
                Mmkv.getPath(appWidgetId)
            } else {
                DataPref.getPath(context, appWidgetId)
            }
            val itemWidget = if (DataPref.isSupportMMKV(context!!)) {
                Mmkv.getItemWidgetFromId(appWidgetId)
            } else {
                DataPref.getItemWidgetFromId(context, appWidgetId)
            }
            val sizeType = if (DataPref.isSupportMMKV(context!!)) {
                Mmkv.getWidgetSizeType(appWidgetId)
            } else {
                DataPref.getWidgetSizeType(context, appWidgetId)
            }
            val remoteView: RemoteViews?

            if (itemWidget == null || itemWidget.categotyType == WidgetCategoryType.photo) {
                val bitmap: Bitmap


                // A missing file shows the config_data prompt, the same as in onUpdate.
                if (File(path).exists()) {
                    try {
                        bitmap = BitmapFactory.decodeFile(path)
                        remoteView = RemoteViews(context!!.packageName, R.layout.item_widget)
                        remoteView.setViewVisibility(R.id.config_data, View.GONE)

                        if (isCenterCrop) {
                            remoteView.setViewVisibility(R.id.iv, View.GONE)
                            if (frameIndex > 0) {
                                remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                                remoteView.setViewVisibility(
                                    R.id.iv_center_crop,
                                    View.VISIBLE
                                )
                                remoteView.setViewVisibility(R.id.iv_frame, View.VISIBLE)
                                remoteView.setInt(
                                    R.id.iv_frame,
                                    "setBackgroundResource",
                                    DataConfig.getFame(frameIndex)
                                );
                                remoteView.setImageViewBitmap(R.id.iv_center_crop, bitmap)
                            } else {
                                remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                                remoteView.setViewVisibility(
                                    R.id.iv_center_crop_no_frame,
                                    View.VISIBLE
                                )
                                remoteView.setViewVisibility(
                                    R.id.iv_center_crop,
                                    View.GONE
                                )
                                remoteView.setImageViewBitmap(R.id.iv_center_crop_no_frame, bitmap)
                            }
                        } else {
                            remoteView.setViewVisibility(R.id.iv, View.VISIBLE)
                            remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                            remoteView.setImageViewBitmap(R.id.iv, bitmap)
                        }
                        setupConfigIntent(context, remoteView, appWidgetId)
                        // Pushes the photo view for this single widget. Other widgets are not
                        // touched.
                        appWidgetManager1.updateAppWidget(appWidgetId, remoteView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                } else {
                    remoteView = RemoteViews(context!!.packageName, R.layout.item_widget)
                    remoteView.setViewVisibility(R.id.iv, View.GONE)
                    remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                    remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                    remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                    remoteView.setViewVisibility(R.id.config_data, View.VISIBLE)
                    setupConfigIntent(context, remoteView, appWidgetId)
                    // Even with no photo, the prompt view gets the tap intent, so the user can
                    // configure the widget from it.
                    appWidgetManager1.updateAppWidget(appWidgetId, remoteView)
                }
            } else {
                try {
                    val wcType = itemWidget.categotyType

                    val pathBackgoundBitmap = if (File(path).exists()) {
                        BitmapFactory.decodeFile(path)
                    } else {
                        null
                    }
                    var isBackgroundColorWidget = true


                    var backgroundColorWidget = "#000000"
                    var alpha_background = 255
                    itemWidget.digital_clock?.also {
                        backgroundColorWidget = it.background_color
                        alpha_background = it.alpha_background
                        isBackgroundColorWidget = it.is_background_color
                    }
                    itemWidget.analog_clock?.also {
                        backgroundColorWidget = it.background_color
                        alpha_background = it.alpha_background
                        isBackgroundColorWidget = it.is_background_color
                    }

                    itemWidget.calendar?.also {
                        backgroundColorWidget = it.background_color
                        alpha_background = it.alpha_background
                        isBackgroundColorWidget = it.is_background_color
                    }
                    // The image-to-colour fallback works exactly as in onUpdate. It changes the
                    // item read from storage, not the shared App.itemWidget.
                    if (!isBackgroundColorWidget) {
                        if (pathBackgoundBitmap == null) {
                            itemWidget.also {
                                it.digital_clock?.also {
                                    it.is_background_color = true
                                    isBackgroundColorWidget = true
                                    it.alpha_background = 0
                                    alpha_background = 0
                                }
                                it.analog_clock?.also {
                                    it.is_background_color = true
                                    isBackgroundColorWidget = true
                                    it.alpha_background = 0
                                    alpha_background = 0
                                }

                                it.calendar?.also {
                                    it.is_background_color = true
                                    isBackgroundColorWidget = true
                                    it.alpha_background = 0
                                    alpha_background = 0
                                }
                            }
                        }
                    }


                    val widthSize =
                        if (sizeType == WidgetSizeType._2x2) 420 else 894
                    val heightSize = 420
                    val fillColor = parseColorStrNotNull(backgroundColorWidget, "#000000")

                    val bitmap = if (isBackgroundColorWidget) {
                        BitmapUtil.createBitmap(
                            context, widthSize,
                            heightSize,
                            fillColor,
                            56,
                            alpha_background
                        )
                    } else {
                        if (pathBackgoundBitmap == null) {
                            BitmapUtil.createBitmap(
                                widthSize,
                                heightSize
                            )
                        } else {
                            BitmapUtil.createBitmap(
                                context,
                                pathBackgoundBitmap, widthSize,
                                heightSize,
                                56,
                                alpha_background
                            )
                        }
                    }

                    val canvas = Canvas(bitmap)
                    // Draws the clock or calendar content for this single widget with the size
                    // type stored for it.
                    DataConfig.drawBitmapWidget(context, canvas, bitmap, itemWidget, wcType, sizeType)
                    remoteView = if (
                        wcType == WidgetCategoryType.digital_clock ||
                        wcType == WidgetCategoryType.calendar
                    ) {
                        RemoteViews(context!!.packageName, R.layout.item_widget_2)
                    } else if (wcType == WidgetCategoryType.analog_clock) {
                        if (maxWidth > 0 && maxHeight > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                if (maxHeight < maxWidth) {
                                    RemoteViews(context!!.packageName, R.layout.item_widget_3_h)
                                } else {
                                    RemoteViews(context!!.packageName, R.layout.item_widget_3_w)
                                }
                            } else {
                                if (maxHeight < maxWidth) {
                                    getAnalogClockLow31HRemoteViews(
                                        context!!.packageName,
                                        itemWidget.analog_clock!!
                                    )
                                } else {
                                    getAnalogClockLow31WRemoteViews(
                                        context!!.packageName,
                                        itemWidget.analog_clock!!
                                    )
                                }
                            }
                        } else {
                            RemoteViews(context!!.packageName, R.layout.item_widget_3_w)
                        }


                    } else {
                        RemoteViews(context!!.packageName, R.layout.item_widget_2)
                    }

                    remoteView.setViewVisibility(R.id.config_data, View.GONE)
                    remoteView.setImageViewBitmap(R.id.iv, bitmap)
                    if (wcType == WidgetCategoryType.analog_clock) {
                        itemWidget.analog_clock?.also {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                setupAnalogClock(remoteView, it)
                            }
                        }
                    }
                    setupConfigIntent(context, remoteView, appWidgetId)
                    // Pushes the clock or calendar view for this single widget only.
                    appWidgetManager1.updateAppWidget(appWidgetId, remoteView)
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Picks the pre-API-31 analog clock layout used when height is not below width. The first
     * argument is the package name given to RemoteViews. Template 2 picks the tpl2 layouts, and
     * any other template picks tpl1. Styles 1 to 4 map to their own layout, and any other style
     * falls back to style1. For example, template 3 with style 7 gives
     * item_widget_3_w_low31_tpl1_style1.
     */
    private fun getAnalogClockLow31WRemoteViews(
        applicationContext: String,
        analogClockConfig: AnalogClock
    ): RemoteViews {
        val remoteViews: RemoteViews
        val template = analogClockConfig.template
        val style = analogClockConfig.style
        // Only the value 2 is checked, so templates 0, 1, 3 and so on all share the tpl1 layouts.
        if (template == 2) {
            when (style) {
                1 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl2_style1
                    )
                }

                2 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl2_style2
                    )
                }

                3 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl2_style3
                    )
                }

                4 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl2_style4
                    )
                }

                else -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl2_style1
                    )
                }
            }
        } else {
            when (style) {
                1 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl1_style1
                    )
                }

                2 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl1_style2
                    )
                }

                3 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl1_style3
                    )
                }

                4 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl1_style4
                    )
                }

                else -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_w_low31_tpl1_style1
                    )
                }
            }
        }
        return remoteViews
    }

    /**
     * Same mapping as getAnalogClockLow31WRemoteViews, but with the _h layouts used when height is
     * below width. For example, template 2 with style 4 gives item_widget_3_h_low31_tpl2_style4,
     * and template 2 with style 0 gives tpl2_style1.
     */
    private fun getAnalogClockLow31HRemoteViews(
        applicationContext: String,
        analogClockConfig: AnalogClock
    ): RemoteViews {
        val remoteViews: RemoteViews
        val template = analogClockConfig.template
        val style = analogClockConfig.style
        if (template == 2) {
            when (style) {
                1 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl2_style1
                    )
                }

                2 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl2_style2
                    )
                }

                3 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl2_style3
                    )
                }

                4 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl2_style4
                    )
                }

                else -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl2_style1
                    )
                }
            }
        } else {
            when (style) {
                1 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl1_style1
                    )
                }

                2 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl1_style2
                    )
                }

                3 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl1_style3
                    )
                }

                4 -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl1_style4
                    )
                }

                else -> {
                    remoteViews = RemoteViews(
                        applicationContext,
                        R.layout.item_widget_3_h_low31_tpl1_style1
                    )
                }
            }
        }
        return remoteViews
    }

    /**
     * Sets up the context and MMKV, lets AppWidgetProvider dispatch the standard widget
     * broadcasts, then handles three actions by name. The configure action re-renders one widget.
     * UPDATE_ALL_WIDGET re-renders the stored ids. create_widget saves the pending App settings
     * for a new id and then renders.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            this.context = context
            // This has to run before super.onReceive, because that call dispatches to onUpdate,
            // onDeleted and onAppWidgetOptionsChanged, which read Mmkv. onDeleted does not
            // initialise MMKV itself.
            if (DataPref.isSupportMMKV(context!!)) {
                MMKV.initialize(context)
            }
        }
        // super.onReceive is called even with a null context or intent, and the custom handling
        // below is not inside the context check.
        super.onReceive(context, intent)
        if (intent == null) {
            Log.e(TAG, "onReceive: intent= null")
        } else {
            // Returns -1 when the intent has no widget id extra. The configure and create_widget
            // branches treat that as missing.
            val id = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            // A null action becomes the text "null", which matches none of the branches, so
            // nothing more happens.
            val action = intent.action ?: "null"
            if (action == "com.android.appwidget.action.APPWIDGET_CONFIGURE") {
                // Renders this one id with the same steps as onAppWidgetOptionsChanged, and no
                // refresh is scheduled.
                if (id != -1 && context != null) {
                    val appWidgetManager1 = AppWidgetManager.getInstance(context)!!
                    val options = appWidgetManager1.getAppWidgetOptions(id)
                    val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                    val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                    val isCenterCrop = if (DataPref.isSupportMMKV(context)) {
                        Mmkv.isCenterCrop(id)
                    } else {
                        DataPref.isCenterCrop(context, id)
                    }
                    val frameIndex = if (DataPref.isSupportMMKV(context)) {
                        Mmkv.getFrameIndex(id)
                    } else {
                        DataPref.getFrameIndex(context, id)
                    }

                    val path = if (DataPref.isSupportMMKV(context)) {
                        Mmkv.getPath(id)
                    } else {
                        DataPref.getPath(context, id)
                    }
                    val itemWidget = if (DataPref.isSupportMMKV(context)) {
                        Mmkv.getItemWidgetFromId(id)
                    } else {
                        DataPref.getItemWidgetFromId(context, id)
                    }
                    val sizeType = if (DataPref.isSupportMMKV(context)) {
                        Mmkv.getWidgetSizeType(id)
                    } else {
                        DataPref.getWidgetSizeType(context, id)
                    }
                    val remoteView: RemoteViews?

                    if (itemWidget == null || itemWidget.categotyType == WidgetCategoryType.photo) {
                        val bitmap: Bitmap


                        // A missing file shows the config_data prompt, and a readable file is
                        // shown as in onUpdate.
                        if (File(path).exists()) {
                            try {
                                bitmap = BitmapFactory.decodeFile(path)
                                remoteView = RemoteViews(context.packageName, R.layout.item_widget)
                                remoteView.setViewVisibility(R.id.config_data, View.GONE)

                                if (isCenterCrop) {
                                    remoteView.setViewVisibility(R.id.iv, View.GONE)
                                    if (frameIndex > 0) {
                                        remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop,
                                            View.VISIBLE
                                        )
                                        remoteView.setViewVisibility(R.id.iv_frame, View.VISIBLE)
                                        remoteView.setInt(
                                            R.id.iv_frame,
                                            "setBackgroundResource",
                                            DataConfig.getFame(frameIndex)
                                        );
                                        remoteView.setImageViewBitmap(R.id.iv_center_crop, bitmap)
                                    } else {
                                        remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop_no_frame,
                                            View.VISIBLE
                                        )
                                        remoteView.setViewVisibility(
                                            R.id.iv_center_crop,
                                            View.GONE
                                        )
                                        remoteView.setImageViewBitmap(R.id.iv_center_crop_no_frame, bitmap)
                                    }
                                } else {
                                    remoteView.setViewVisibility(R.id.iv, View.VISIBLE)
                                    remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                                    remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                                    remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                                    remoteView.setImageViewBitmap(R.id.iv, bitmap)
                                }
                                setupConfigIntent(context, remoteView, id)
                                // The configure path updates only this id, so other widgets keep
                                // their current views.
                                appWidgetManager1.updateAppWidget(id, remoteView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            }
                        } else {
                            remoteView = RemoteViews(context.packageName, R.layout.item_widget)
                            remoteView.setViewVisibility(R.id.iv, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_center_crop_no_frame, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_center_crop, View.GONE)
                            remoteView.setViewVisibility(R.id.iv_frame, View.GONE)
                            remoteView.setViewVisibility(R.id.config_data, View.VISIBLE)
                            setupConfigIntent(context, remoteView, id)
                            appWidgetManager1.updateAppWidget(id, remoteView)
                        }
                    } else {
                        try {
                            val wcType = itemWidget.categotyType

                            // A null result from decoding again triggers the colour fallback
                            // below, which changes only the loaded item.
                            val pathBackgoundBitmap = if (File(path).exists()) {
                                BitmapFactory.decodeFile(path)
                            } else {
                                null
                            }
                            var isBackgroundColorWidget = true


                            var backgroundColorWidget = "#000000"
                            var alpha_background = 255
                            itemWidget.digital_clock?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }
                            itemWidget.analog_clock?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }

                            itemWidget.calendar?.also {
                                backgroundColorWidget = it.background_color
                                alpha_background = it.alpha_background
                                isBackgroundColorWidget = it.is_background_color
                            }
                            if (!isBackgroundColorWidget) {
                                if (pathBackgoundBitmap == null) {
                                    itemWidget.also {
                                        it.digital_clock?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }
                                        it.analog_clock?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }

                                        it.calendar?.also {
                                            it.is_background_color = true
                                            isBackgroundColorWidget = true
                                            it.alpha_background = 0
                                            alpha_background = 0
                                        }
                                    }
                                }
                            }


                            val widthSize =
                                if (sizeType == WidgetSizeType._2x2) 420 else 894
                            val heightSize = 420
                            val fillColor = parseColorStrNotNull(backgroundColorWidget, "#000000")

                            val bitmap = if (isBackgroundColorWidget) {
                                BitmapUtil.createBitmap(
                                    context, widthSize,
                                    heightSize,
                                    fillColor,
                                    56,
                                    alpha_background
                                )
                            } else {
                                if (pathBackgoundBitmap == null) {
                                    BitmapUtil.createBitmap(
                                        widthSize,
                                        heightSize
                                    )
                                } else {
                                    BitmapUtil.createBitmap(
                                        context,
                                        pathBackgoundBitmap, widthSize,
                                        heightSize,
                                        56,
                                        alpha_background
                                    )
                                }
                            }

                            val canvas = Canvas(bitmap)
                            // Draws this widget's content with the same DataConfig call as the
                            // other two render paths.
                            DataConfig.drawBitmapWidget(context, canvas, bitmap, itemWidget, wcType, sizeType)
                            remoteView = if (
                                wcType == WidgetCategoryType.digital_clock ||
                                wcType == WidgetCategoryType.calendar
                            ) {
                                RemoteViews(context.packageName, R.layout.item_widget_2)
                            } else if (wcType == WidgetCategoryType.analog_clock) {
                                if (maxWidth > 0 && maxHeight > 0) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        if (maxHeight < maxWidth) {
                                            RemoteViews(context.packageName, R.layout.item_widget_3_h)
                                        } else {
                                            RemoteViews(context.packageName, R.layout.item_widget_3_w)
                                        }
                                    } else {
                                        if (maxHeight < maxWidth) {
                                            getAnalogClockLow31HRemoteViews(
                                                context.packageName,
                                                itemWidget.analog_clock!!
                                            )
                                        } else {
                                            getAnalogClockLow31WRemoteViews(
                                                context.packageName,
                                                itemWidget.analog_clock!!
                                            )
                                        }
                                    }
                                } else {
                                    RemoteViews(context.packageName, R.layout.item_widget_3_w)
                                }


                            } else {
                                RemoteViews(context.packageName, R.layout.item_widget_2)
                            }

                            remoteView.setViewVisibility(R.id.config_data, View.GONE)
                            remoteView.setImageViewBitmap(R.id.iv, bitmap)
                            if (wcType == WidgetCategoryType.analog_clock) {
                                itemWidget.analog_clock?.also {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        setupAnalogClock(remoteView, it)
                                    }
                                }
                            }
                            setupConfigIntent(context, remoteView, id)
                            // Pushes the configured widget. An exception or out-of-memory error
                            // above leaves it with its earlier view.
                            appWidgetManager1.updateAppWidget(id, remoteView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (action == "com.mx.app.widget.UPDATE_ALL_WIDGET") {
                if (context != null) {
                    // The empty array means only ids already in storage are rendered. If that list
                    // is empty, nothing is drawn, but the refresh job is still queued.
                    onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf())
                }
            } else if (action == "create_widget") {
                // create_widget consumes the pending settings the app left in App: itemWidget,
                // path, isCenterCrop, frameIndex and widgetSizeType. It saves them under the new
                // id, clears them, and renders. Without an id it shows an error toast. With no
                // pending item it does nothing and leaves App as it is.
                if (id == -1) {
                    Toast.makeText(
                        context,
                        context!!.getString(R.string.an_error_occurred_please_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.itemWidget == null) {

                } else {

                    // Photo widgets store only the id, path, centre-crop flag and frame index. No
                    // item is stored, so at render time the item lookup gives the photo branch.
                    if (App.itemWidget?.categotyType == WidgetCategoryType.photo) {
                        val path = App.path
                        val isCenterCrop = App.isCenterCrop
                        val frameIndex = App.frameIndex
                        // With no pending path, nothing is saved and the App fields stay set.
                        if (path.isEmpty()) {

                        } else {
                            // The photo must still be on disk, or nothing is saved and an error
                            // toast is shown.
                            if (File(path).exists()) {
                                if (DataPref.isSupportMMKV(context!!)) {
                                    // add appends the id without checking for it, so the same id
                                    // sent twice would be listed twice.
                                    val widgetIds = Mmkv.getWidgetIds()
                                    widgetIds.add(id)
                                    Mmkv.setWidgetIds(widgetIds)
                                    Mmkv.setPath(id, path)
                                    Mmkv.setIsCenterCrop(id, isCenterCrop)
                                    Mmkv.setFrameIndex(id, frameIndex)
                                } else {
                                    val widgetIds = DataPref.getWidgetIds(context)
                                    widgetIds.add(id)
                                    DataPref.setWidgetIds(context, widgetIds)
                                    DataPref.setPath(context, id, path)
                                    DataPref.setIsCenterCrop(
                                        context,
                                        id,
                                        isCenterCrop
                                    )
                                    DataPref.setFrameIndex(context, id, frameIndex)
                                }

                                val appWidgetManager: AppWidgetManager =
                                    AppWidgetManager.getInstance(context)
                                // The App fields are cleared only after every write above has read
                                // them, and before onUpdate. Clearing them earlier would save
                                // empty values.
                                App.time = 0L
                                App.path = ""
                                App.isCenterCrop = false
                                App.frameIndex = 0
                                App.itemWidget = null
                                // Renders every stored id, including the one just added, and
                                // queues the next refresh.
                                onUpdate(
                                    context,
                                    appWidgetManager,
                                    intArrayOf()
                                )
                                // The success toast appears only on devices whose manufacturer
                                // string equals "google", ignoring case.
                                if (Build.MANUFACTURER.equals(
                                        "google",
                                        ignoreCase = true
                                    )
                                ) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.add_widget_successfully),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    context!!.getString(R.string.an_error_occurred_please_try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // Clock and calendar widgets store the path, the item and the size type.
                        // Their path is used as the optional background image.
                        val path = App.path
                        // The same order as the render code, so a calendar part's flag wins over
                        // the clock parts.
                        var isBackgroundColorWidget = true
                        App.itemWidget?.also {
                            it.digital_clock?.also {
                                isBackgroundColorWidget = it.is_background_color
                            }
                            it.analog_clock?.also {
                                isBackgroundColorWidget = it.is_background_color
                            }

                            it.calendar?.also {
                                isBackgroundColorWidget = it.is_background_color
                            }
                        }

                        val isExists = File(path).exists()
                        // If an image background is chosen but the file is missing, the pending
                        // item is switched to a colour background with alpha 0 before it is saved.
                        // The stored item then already holds the fallback, and later renders do
                        // not repeat it.
                        if (!isBackgroundColorWidget) {
                            if (!isExists) {
                                App.itemWidget?.also {
                                    it.digital_clock?.also {
                                        it.is_background_color = true
                                        it.alpha_background = 0
                                    }
                                    it.analog_clock?.also {
                                        it.is_background_color = true
                                        it.alpha_background = 0
                                    }

                                    it.calendar?.also {
                                        it.is_background_color = true
                                        it.alpha_background = 0
                                    }
                                }
                            }
                        }

                        // The path is saved even when the file is missing. The render code then
                        // finds no file and draws the colour background.
                        if (DataPref.isSupportMMKV(context!!)) {
                            val widgetIds = Mmkv.getWidgetIds()
                            widgetIds.add(id)
                            Mmkv.setWidgetIds(widgetIds)
                            Mmkv.setPath(id, path)
                            // Non-null here, because the branch above handles a null
                            // App.itemWidget and nothing between that check and this line clears
                            // it.
                            Mmkv.setItemWidget(id, App.itemWidget!!)
                            Mmkv.setWidgetSizeType(id, App.widgetSizeType)
                        } else {
                            val widgetIds = DataPref.getWidgetIds(context)
                            widgetIds.add(id)
                            DataPref.setWidgetIds(context, widgetIds)
                            DataPref.setPath(context, id, path)
                            DataPref.setItemWidget(
                                context,
                                id,
                                App.itemWidget!!
                            )
                            DataPref.setWidgetSizeType(context, id, App.widgetSizeType)
                        }

                        val appWidgetManager: AppWidgetManager =
                            AppWidgetManager.getInstance(context)
                        // Cleared after the saves for the same reason as in the photo branch,
                        // since App.itemWidget!! above needs the pending item.
                        App.time = 0L
                        App.path = ""
                        App.isCenterCrop = false
                        App.frameIndex = 0
                        App.itemWidget = null
                        onUpdate(
                            context,
                            appWidgetManager,
                            intArrayOf()
                        )

                    }
                }
            }
        }
    }


    /**
     * Sets the dial, hour hand and minute hand images for the ana_clock view by calling the
     * AnalogClock setters by name. Those setters exist only from API 31, which is why every caller
     * checks the SDK first. Icons are created with the context field, so that field must already
     * be set.
     */
    private fun setupAnalogClock(remoteViews: RemoteViews, analogClock: AnalogClock) {
        // The three drawables are looked up in DataConfig by the clock's template and style pair.
        val dial = DataConfig.getDialAnalogClock(analogClock.template, analogClock.style)
        val hour = DataConfig.getHourAnalogClock(analogClock.template, analogClock.style)
        val minute = DataConfig.getMinuteAnalogClock(analogClock.template, analogClock.style)

        remoteViews.setIcon(R.id.ana_clock, "setDial", Icon.createWithResource(context, dial))
        remoteViews.setIcon(
            R.id.ana_clock,
            "setHourHand",
            Icon.createWithResource(context, hour)
        )
        remoteViews.setIcon(
            R.id.ana_clock,
            "setMinuteHand",
            Icon.createWithResource(context, minute)
        )
    }

    private fun loop() {
        Thread(Runnable {
            while (true) {
            }
        }).start()
    }


    private fun update(context: Context) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 2000)

    }

    /**
     * Re-renders all stored widgets through onUpdate with the context field last set on this
     * instance. It does nothing if no callback has set that field yet.
     */
    private val runnable = Runnable {
        if (context != null) {
            val appWidgetManager: AppWidgetManager =
                AppWidgetManager.getInstance(context)
            onUpdate(
                context,
                appWidgetManager,
                intArrayOf()
            )
        }
    }
}
