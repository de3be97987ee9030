/*
 * Holds the image being customized for a home-screen photo widget, optionally rounds its corners,
 * and puts the result on a widget. The screen hands in a source bitmap with setCurrentBitmap, then
 * calls refreshCornerBitmap, which stores either a rounded copy or the source itself in bm and
 * posts it to the bitmap LiveData. onSetWidget then either asks the launcher to pin a new widget
 * or saves bm as a PNG at path for an existing widget. For an existing widget, updateWidget
 * records that widget's settings in DataPref or Mmkv and broadcasts an update to all six widget
 * providers.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_crop

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.SetWidgetTutorialLower26Dialog
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeCropType
import com.mx.lanlelin.widget.photowidget.util.AppUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class CustomizeWidgetViewModel : BaseViewModel() {
    /**
     * Receives every image produced by refreshCornerBitmap; postValue lets the coroutine publish
     * it whatever thread it runs on.
     */
    private val liveBm = MutableLiveData<Bitmap?>()
    val bitmap: LiveData<Bitmap?> = liveBm
    /**
     * The image onSetWidget saves, which is either the rounded copy or bmOrgin; only
     * refreshCornerBitmap assigns it, so it stays null until that has run once.
     */
    private var bm: Bitmap? = null
    /**
     * Unrounded source kept so that rounding can be redone with a new radius, or turned off,
     * without losing the original pixels.
     */
    private var bmOrgin: Bitmap? = null
    var sizeCropType: SizeCropType = SizeCropType._2x2
    /**
     * Last rounding choice passed to refreshCornerBitmap; it is read only for the analytics event
     * in onSetWidget.
     */
    private var isCorner = false

    /**
     * File the final PNG is written to, and the path stored for the widget; onSetWidget requires
     * it to be non-null.
     */
    var path: String? = null
    fun getCurrentBitmap(): Bitmap? = bm
    /**
     * Stores only the source image; bm and the LiveData stay unchanged until refreshCornerBitmap
     * runs. A null argument keeps the previous source.
     */
    fun setCurrentBitmap(bm: Bitmap?, isRounded: Boolean = false) {
        if (bm == null) {
            return
        }
        bmOrgin = bm
    }

    /**
     * Rebuilds the displayed image from bmOrgin. If rounding is requested but fails with an
     * exception, it falls back to the unrounded source, so observers always get an image once a
     * source exists.
     */
    fun refreshCornerBitmap(isRounded: Boolean = false) {
        launch {
            isCorner = isRounded
            if (bmOrgin == null) {
                return@launch
            }
            var bitmap: Bitmap? = null
            if (isRounded) {
                try {
                    // round is read at this point, so setRound must be called before this method
                    // for a new radius to take effect.
                    bitmap = getRounedBitmap(bmOrgin!!, round)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (bitmap != null) {
                bm = bitmap
                liveBm.postValue(bitmap)
            } else {
                bm = bmOrgin
                liveBm.postValue(bmOrgin)
            }
        }

    }

    /**
     * Corner radius as a percentage of the shorter side, 12 unless setRound changes it.
     */
    private var round = 12
    fun setRound(value: Int) {
        round = value
    }

    // value is the corner radius as a percentage of the shorter side
    private fun getRounedBitmap(bitmap: Bitmap, value: Int = 12): Bitmap {
        val w: Int = bitmap.width
        val h: Int = bitmap.height
        // Draws into a new transparent ARGB_8888 bitmap so that the cut-off corners can stay
        // transparent.
        val output: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, w, h)
        val rectF = RectF(rect)
        val min: Int = Math.min(w, h)
        // Example: a 400x300 image with value 12 gives min 300 and a radius of 300 * 12 / 100 = 36
        // px; if either side is zero the radius falls back to 1.
        val roundPx: Number = if (w > 0 && h > 0) min.toFloat() * value / 100f else 1
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#FFFFFF")
        // The white rounded rectangle acts as a mask, and only its alpha matters to the next step.
        canvas.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)
        // SRC_IN keeps source pixels only where the mask is already opaque, so the photo shows
        // inside the rounded rectangle and the corners stay transparent. Drawing the photo before
        // the mask would not clip it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * Picks one of three paths from App.appWidgetId and the API level. Zero on Android O or later
     * pins a new widget, and zero below O only shows the tutorial dialog. Any other id overwrites
     * that widget's image and closes the activity.
     */
    fun onSetWidget(context: Activity) {
        val bundle = Bundle()
        // Analytics records whether another package is installed, together with the crop size and
        // rounding choice; a failure to log is only printed.
        bundle.putString("check_install", "isIconChangerInstall= ${
            AppUtils.isPackageInstalled("com.mx.lanlelin.iconchanger.customizeicon", context)}"
        )
        bundle.putString("set_widget", "style= crop_photo, sizeCropType= ${sizeCropType}, isCorner= $isCorner")
        try {
            FirebaseAnalytics.getInstance(context).logEvent("customize_widget", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (App.appWidgetId == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Both bm and path must be set here. If either is null, the !! throws, the try
                // below catches it, and nothing is saved or pinned.
                val widgetModel = WidgetModel(0, false, "", Photo(path!!))

                App.widgetModel = widgetModel

                saveBitmapToStorage(context, bm!!, path!!)

                if (path != null) {
                    // Unlike the existing-widget branch, this one writes nothing to DataPref or
                    // Mmkv; the new widget's settings are left in the App fields.
                    App.itemWidget = ItemWidget(0, null, null, null)
                    App.path = path!!
                    App.frameIndex = 0
                    App.isCenterCrop = false
                    // The dialog is the fallback whenever setWidget cannot ask the launcher to pin
                    // a widget.
                    setWidget(context) {
                        SetWidgetTutorialLower26Dialog(context).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (App.appWidgetId == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SetWidgetTutorialLower26Dialog(context).show()
        } else {
            // This branch has no try, so a null bm or path throws here. The file is written before
            // updateWidget so that it exists when the providers are told to refresh.
            saveBitmapToStorage(context, bm!!, path!!)
            updateWidget(
                context,
                path!!,
                false,
                0,
                App.appWidgetId
            ) {
                // Runs on the main thread after the settings are stored, so the Toast and finish()
                // are called from the UI thread.
                Toast.makeText(context, R.string.update_widget_successfully, Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(Event.OnSetWidget())
                context.finish()
            }
        }
    }

    /**
     * Tries to pin only on devices whose manufacturer is samsung or google and whose launcher
     * supports pinning; any other case calls onFalse. Below Android O it does nothing. If
     * requestPinAppWidget throws, the error is only logged and onFalse is not called.
     */
    fun setWidget(context: Context, onFalse: () -> Unit) {
        Log.e(TAG, "Build.MODEL= ${Build.MODEL}/ ${Build.DEVICE}/${Build.MANUFACTURER}")
        if (!(Build.MANUFACTURER.equals(
                "samsung",
                ignoreCase = true
            ) || Build.MANUFACTURER.equals("google", ignoreCase = true))) {
            onFalse()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager = context.getSystemService(AppWidgetManager::class.java)!!
            val myProvider = ComponentName(context, Widget1Provider::class.java)

            val bundle = Bundle().apply {
                putBoolean("create_widget", true)
                putBoolean("eee", true)
            }
            Log.e(TAG, "setWidget end " + mAppWidgetManager.isRequestPinAppWidgetSupported())
            if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                // The callback is an explicit broadcast to Widget1Provider with action
                // "create_widget", so that provider hears about the pin once the user accepts.
                val pinnedWidgetCallbackIntent = Intent(context, Widget1Provider::class.java)
                pinnedWidgetCallbackIntent.putExtras(bundle)
                pinnedWidgetCallbackIntent.action = "create_widget"
                // From Android S a mutability flag is required, and the callback must be mutable
                // so the system can add the new widget id to it.
                val successCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_MUTABLE
                    )

                } else {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                try {
                    val success: Boolean = mAppWidgetManager.requestPinAppWidget(
                        myProvider, bundle, successCallback
                    )
                    Log.e(TAG, "isRequest= $success")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                onFalse()
            }
        }
    }

    /**
     * Overwrites the file at path with a lossless PNG; the quality argument has no effect for PNG.
     * Errors are printed and the File is returned either way, so callers cannot tell whether the
     * write succeeded.
     */
    private fun saveBitmapToStorage(context: Context, bitmap: Bitmap, path: String): File {
        val myDir = File(path)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(myDir)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return myDir
    }

    /**
     * Runs in a coroutine and stores the widget's settings in whichever backend isSupportMMKV
     * selects; the two branches write the same four values. It then refreshes every provider and
     * calls onNext(true) on the main thread.
     */
    fun updateWidget(
        context: Context,
        path: String,
        isCenterCrop: Boolean,
        frameIndex: Int,
        appId: Int,
        onNext: (Boolean) -> Unit
    ) {
        launch {
            val appWidgetManager = AppWidgetManager.getInstance(context)

            val previousPath = if(!DataPref.isSupportMMKV(context)) {
                DataPref.getPath(context, appId)
            } else {
                Mmkv.getPath(appId)
            }

            // Deletes the image file previously recorded for this widget id, so replaced images do
            // not pile up. An empty stored path skips this step.
            if (previousPath.isNotEmpty()) {
                val previousFile = File(previousPath)
                if (previousFile.exists()) {
                    previousFile.delete()
                }
            }

            if(!DataPref.isSupportMMKV(context)) {
                val widgetIds = DataPref.getWidgetIds(context)
                // Adds the id only if it is missing, so setting the same widget again does not
                // duplicate it in the stored list.
                if (widgetIds.none { it == appId }) {
                    widgetIds.add(appId)
                }
                DataPref.setWidgetIds(context, widgetIds)

                DataPref.setPath(context, appId, path)
                DataPref.setIsCenterCrop(context, appId, isCenterCrop)
                DataPref.setFrameIndex(context, appId, frameIndex)
            } else {
                val widgetIds = Mmkv.getWidgetIds()
                if (widgetIds.none { it == appId }) {
                    widgetIds.add(appId)
                }
                Mmkv.setWidgetIds(widgetIds)

                Mmkv.setPath(appId, path)
                Mmkv.setIsCenterCrop(appId, isCenterCrop)
                Mmkv.setFrameIndex(appId, frameIndex)
            }

            // All six providers are refreshed because this code does not know which provider owns
            // appId.
            updateWidget1(context)
            updateWidget2(context)
            updateWidget3(context)
            updateWidget4(context)
            updateWidget5(context)
            updateWidget6(context)

            withContext(Dispatchers.Main) {
                onNext(true)
            }
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast with all current Widget1Provider ids,
     * which makes that provider's onUpdate run. If no such widgets exist, nothing is sent.
     */
    fun updateWidget1(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget1Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget1Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Same as updateWidget1, but for Widget2Provider instances.
     */
    fun updateWidget2(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget2Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget2Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Same as updateWidget1, but for Widget3Provider instances.
     */
    fun updateWidget3(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget3Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget3Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Same as updateWidget1, but for Widget4Provider instances.
     */
    fun updateWidget4(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget4Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget4Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Same as updateWidget1, but for Widget5Provider instances.
     */
    fun updateWidget5(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget5Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget5Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Same as updateWidget1, but for Widget6Provider instances; the list of ids is read fresh on
     * each call.
     */
    fun updateWidget6(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, Widget6Provider::class.java))
        if (widgetIds.isNotEmpty()) {
            val intent = Intent(context, Widget6Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(intent)
        }
    }

}
