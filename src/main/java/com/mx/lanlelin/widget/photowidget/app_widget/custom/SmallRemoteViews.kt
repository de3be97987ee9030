/*
 * Builds the small home-screen widget for one widget id. It inflates an ordinary layout, fills it
 * with the model's photo and optional styled text, renders that view to a bitmap and hands it to
 * loadImageWidget, then attaches a click intent. The image work runs in a launched coroutine, so
 * setupView returns this RemoteViews with the click handler already set while the picture is
 * pushed later on the main thread. Photo choice goes by WidgetModel.photo: a bundled drawable when
 * isLocal, otherwise a file on disk, with error drawables as fallbacks.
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

import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.SmallExtActivity
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * RemoteViews built from the app package and layoutRes; the context and model are kept for
 * setupView.
 */
open class SmallRemoteViews(var context: Context, var widgetModel: WidgetModel, var layoutRes: Int) :
    BaseRemoteViews(context.packageName, layoutRes) {

    suspend fun setupView(appWidgetId: Int, width: Int, height: Int): RemoteViews {
        val item_widget_small = LayoutInflater.from(context).inflate(R.layout.item_widget_small, null)
        val parent = item_widget_small.findViewById<RelativeLayout>(R.id.parent)
        val ivContent = item_widget_small.findViewById<TextView>(R.id.iv_content)
        val ivBackground = item_widget_small.findViewById<ImageView>(R.id.iv_background)
        // The off-screen view is fixed at 144dp square; these same layout values are the size
        // passed to loadImageWidget at the end.
        parent.layoutParams.width = DisplayUtil.dp2px(context, 144f)
        parent.layoutParams.height = DisplayUtil.dp2px(context, 144f)
        Log.e(TAG, "path= " + widgetModel.photo.path)
        var bm: Bitmap? = null
        val MAX = 500
        // launch returns at once, so the intent setup below does not wait for the bitmap; every
        // write to bm happens inside this block.
        launch {
            val idRes = DataConfig.getImageDrawableLink(widgetModel.photo.idLocalRes)
            if (!widgetModel.photo.isLocal) {
                val photoUri = widgetModel.photo.path
                if (File(photoUri).exists()) {
                    try {
                        // Read only the image bounds first to pick a downscale factor
                        val optsBmt = BitmapFactory.Options()
                        optsBmt.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(widgetModel.photo.path, optsBmt)
                        val srcHeight = optsBmt.outHeight
                        val srcWidth = optsBmt.outWidth
                        Log.e(
                            TAG,
                            "$appWidgetId bm.size Orgin -> w= $srcWidth, h= $srcHeight"
                        )

                        // Only images larger than MAX on both sides are shrunk first. scale is the
                        // shorter side divided by MAX with integer division, so 2000x1200 gives
                        // 1200/500 = 2 and a 1000x600 request. Because both sides exceed 500,
                        // scale is at least 1.
                        if (srcWidth > MAX && srcHeight > MAX) {
                            val scale = if (srcWidth > srcHeight) {
                                srcHeight / MAX
                            } else {
                                srcWidth / MAX
                            }
                            val bmMax =
                                decodeBitmapFromPath(
                                    widgetModel.photo.path,
                                    srcWidth / scale,
                                    srcHeight / scale,
                                    MAX
                                )
                            Log.e(
                                TAG,
                                "$appWidgetId bm.size -> w= " + bmMax.getWidth() + ", h= " + bmMax.getHeight()
                            )
                            bm = ImageUtils.getBitmap(context, bmMax, 20)
                        } else {
                            bm = ImageUtils.getBitmap(context, widgetModel?.photo?.path!!, 20)
                        }

                    } catch (e: Exception) {
                        // The no-permission image is used only when DataPref reports a restart;
                        // otherwise bm stays null and the background keeps whatever the layout
                        // sets.
                        if (DataPref.isRestartDevice(context)) {
                            bm = ImageUtils.getBitmapError(
                                context, R.drawable.preview_err_no_permission_large, 20
                            )
                        }
                    }
                } else {
                    // A path is given but the file no longer exists, so the generic error picture
                    // is shown.
                    bm = ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                }
            } else {
                bm = ImageUtils.getBitmap(context, idRes, 20)
            }
            // A null bm leaves the ImageView untouched rather than clearing it.
            if (bm != null) {
                ivBackground.setImageBitmap(bm)
            }

            if (widgetModel.isShowContent) {
                ivContent.text = widgetModel.content
                ivContent.typeface =
                    DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                ivContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DataConfig.getColorLink(context, widgetModel.positionColor)
                    )
                )
            } else {
                // Hidden text uses the gone extension so it takes no space in the rendered bitmap.
                ivContent.gone()
            }

            try {
                // The inflated view is drawn to a bitmap because a RemoteViews cannot hold an
                // arbitrary View. Any failure here or in loadImageWidget is only printed, and
                // nothing is pushed to the widget.
                val input = BitmapUtil.getBitmapFromViewAtMost(context, item_widget_small)
                withContext(Dispatchers.Main) {
                    loadImageWidget(context, input, parent.layoutParams.width, parent.layoutParams.height, appWidgetId)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        //Khởi tạo Intent khi click vào 1 item
        val intent = Intent(context, SmallExtActivity::class.java)
        // PendingIntents are matched by action and not by extras, and the request code 101 is
        // shared. Using the widget id as the action keeps each widget's click intent separate.
        intent.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there; older versions take 0.
        val pendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 101, intent, PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 101, intent, 0)
        }
        // A tap on iv_widget opens SmallExtActivity with the widget id and update_widget set to
        // true.
        setOnClickPendingIntent(R.id.iv_widget, pendingIntent)
        return this
    }

}
