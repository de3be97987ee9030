/*
 * Builds the home-screen views for a free-style photo widget. setupView sizes an off-screen copy
 * of item_widget_free_style from the launcher's dimensions and starts a coroutine that decodes the
 * photo, applies the optional styled text, draws the view to a bitmap and passes it to
 * loadImageWidget on the main dispatcher. Meanwhile it wires the tap intent and returns this at
 * once, so the returned views carry only the click handler and the image arrives later.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.FreeStyleExtActivity
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Context is used for inflation, resources and the PendingIntent, and widgetModel supplies the
 * photo, text, font and colour choices; all three properties are vars and are read when setupView
 * runs.
 */
open class FreeStyleRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    @LayoutRes var layoutRes: Int
) :
    BaseRemoteViews(context.packageName, layoutRes) {

    /**
     * Width and height are in dp, since they pass through dp2px. The result is this object,
     * returned before the launched coroutine has produced the image.
     */
    suspend fun setupView(appWidgetId: Int, width: Int, height: Int): RemoteViews {
        var wLauncher = width
        var hLauncher = height
        val view = LayoutInflater.from(context).inflate(R.layout.item_widget_free_style, null)

        val parent: RelativeLayout = view.findViewById(R.id.parent)
        val ivContent: TextView = view.findViewById(R.id.iv_content)
        val ivBackground: ImageView = view.findViewById(R.id.iv_background)

        // Fall back to a default size, then scale down so the longer side is at most 416dp
        if (wLauncher <= 0) wLauncher = 144
        if (hLauncher <= 0) hLauncher = 196
        // The test uses the raw arguments, so the 144 by 196 fallback stands only when neither
        // side exceeds 416. For example, 600 by 300 gives 416 by 416 / 2.0 = 208, which keeps the
        // 2:1 aspect.
        if (width > 416 || height > 416) {
            if (width > height) {
                wLauncher = 416
                hLauncher = (wLauncher / (width.toFloat() / height)).toInt()
            } else if (width < height) {
                hLauncher = 416
                wLauncher = (hLauncher / (height.toFloat() / width)).toInt()
            } else {
                hLauncher = 416
                wLauncher = 416
            }
        }
        val w = wLauncher
        val h = hLauncher
        // Pixel bound used both to decide whether a file photo is downsampled and as the limit
        // passed to decodeBitmapFromPath.
        val maxSize = 720 /// pixcel

        // Layout params are in pixels, so the dp size is converted here, and loadImageWidget later
        // receives these pixel values.
        parent.layoutParams.width = DisplayUtil.dp2px(context, w)
        parent.layoutParams.height = DisplayUtil.dp2px(context, h)
        Log.e(TAG, "path= ${widgetModel.photo.path}")
        launch {
            var mBitmap: Bitmap? = null
            val imgDr = DataConfig.getImageDrawableLink(widgetModel.photo.idLocalRes)
            if (widgetModel.photo.isLocal) {
                mBitmap = ImageUtils.getBitmap(context, imgDr, 20)
            } else {
                val fileImg = File(widgetModel.photo.path)
                if (fileImg.exists()) {
                    try {
                        val options: BitmapFactory.Options = BitmapFactory.Options()
                        // inJustDecodeBounds fills only outWidth and outHeight without allocating
                        // pixels, which lets the full size be checked before decoding.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(widgetModel.photo.path, options)
                        val imageHeight: Int = options.outHeight
                        val imageWidth: Int = options.outWidth
                        // Downsampling applies only when both sides exceed 720. Then the shorter
                        // side is at least 721, so the integer sample is at least 1. For 4000 by
                        // 3000 the sample is 3000 / 720 = 4, and the request is 1000 by 750.
                        if (imageWidth > maxSize && imageHeight > maxSize) {
                            val sample =
                                (if (imageWidth > imageHeight) imageHeight else imageWidth) / maxSize
                            var bm = decodeBitmapFromPath(
                                widgetModel.photo.path,
                                imageWidth / sample,
                                imageHeight / sample,
                                maxSize
                            )
                            Log.e(
                                TAG,
                                "$appWidgetId bm.size -> w= ${bm.width}, h= ${bm.height}"
                            )
                            mBitmap = ImageUtils.getBitmap(context, bm, 20)
                        } else {
                            mBitmap = ImageUtils.getBitmap(context, widgetModel.photo.path, 20)
                        }
                    } catch (e: Exception) {
                        // The permission-error image is used only when isRestartDevice is true.
                        // Otherwise mBitmap stays null and the background keeps its layout
                        // default.
                        if (DataPref.isRestartDevice(context)) {
                            mBitmap = ImageUtils.getBitmapError(
                                context,
                                R.drawable.preview_err_no_permission_large,
                                20
                            )
                        }
                    }
                } else {
                    mBitmap = ImageUtils.getBitmapError(
                        context,
                        R.drawable.preview_err_large,
                        20
                    )
                }
            }
            // A null bitmap leaves the ImageView untouched.
            if (mBitmap != null) {
                ivBackground.setImageBitmap(mBitmap)
            }
            if (widgetModel.isShowContent) {
                ivContent.text = widgetModel.content
                ivContent.typeface = DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                val resColorContent = DataConfig.getColorLink(context, widgetModel.positionColor)
                ivContent.setTextColor(ContextCompat.getColor(context, resColorContent))
            } else {
                ivContent.gone()
            }
            try {
                // The view is rendered at the scaled dp size. Any failure here or in
                // loadImageWidget is caught and printed, so it does not escape the coroutine.
                val bmview = BitmapUtil.getBitmapFromViewAtMost(context, view, w, h)
                withContext(Dispatchers.Main) {
                    loadImageWidget(
                        context,
                        bmview,
                        parent.layoutParams.width,
                        parent.layoutParams.height,
                        appWidgetId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Tap open Activity
        val clickIntentTemplate = Intent(context, FreeStyleExtActivity::class.java)
        // The action makes each widget's intent distinct under Intent equality, which ignores
        // extras. Without it, every widget would share one PendingIntent under request code 101.
        clickIntentTemplate.action = appWidgetId.toString()
        val b = Bundle()
        b.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        b.putBoolean("update_widget", true)
        clickIntentTemplate.putExtras(b)
        // The widget id is set both inside the bundle and as a direct extra.
        clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        clickIntentTemplate.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        // From Android 12 a PendingIntent must declare mutability, so FLAG_MUTABLE is passed
        // there, and older versions get no flags.
        val clickPendingIntentTemplate: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101,
                clickIntentTemplate,
                PendingIntent.FLAG_MUTABLE
            )
        } else PendingIntent.getActivity(
            context,
            101,
            clickIntentTemplate,
            0
        )
        // The tap target is iv_widget in the widget layout, not a view from the inflated preview.
        setOnClickPendingIntent(R.id.iv_widget, clickPendingIntentTemplate)
        return this
    }
}
