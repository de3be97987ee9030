/*
 * Builds the medium photo widget by inflating an ordinary layout off-screen, filling it with a
 * photo and optional styled text, drawing that layout to a bitmap and passing the bitmap to
 * loadImageWidget on the main dispatcher. setupView starts this drawing with launch and does not
 * wait for it. It then attaches a click PendingIntent that opens MediumExtActivity for the widget
 * id and returns itself, so the returned views carry the click target while the image arrives
 * later. The photo comes either from a bundled resource link or from a gallery file path, and
 * error drawables stand in when the file is missing or unreadable.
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
import com.mx.lanlelin.widget.photowidget.screen.ext.MediumExtActivity
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediumRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int
) : BaseRemoteViews(context.packageName, layoutRes) {


    suspend fun setupView(
        appWidgetId: Int,
        width: Int,
        height: Int
    ): RemoteViews {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_widget_medium, null)

        val parentMedium = view.findViewById<RelativeLayout>(R.id.parent)
        val tvWidgetMedium =
            view.findViewById<TextView>(R.id.iv_content)

        val ivBackground = view.findViewById<ImageView>(R.id.iv_background)

        // This fixed 308x144 dp size is both the size the view is drawn at and the size passed to
        // loadImageWidget.
        parentMedium.layoutParams.width = DisplayUtil.dp2px(context, 308f)
        parentMedium.layoutParams.height = DisplayUtil.dp2px(context, 144f)

        // upper bound for the shorter side of a decoded gallery image
        var size = 720

        launch {

            // The resource link is looked up for every photo, but it is used only when the photo
            // is local.
            val value = DataConfig.getImageDrawableLink(widgetModel.photo.idLocalRes)
            var bm: Bitmap? = null

            if (widgetModel.photo.isLocal) {
                // local image
                bm = ImageUtils.getBitmap(
                    context,
                    value,
                    20
                )
            } else {
                // gallery img
                val file = File(widgetModel.photo.path)
                if (file.exists()) {
                    try {
                        val options: BitmapFactory.Options = BitmapFactory.Options()
                        // A bounds-only decode reads the image dimensions without allocating
                        // pixels, so a very large file can be measured cheaply.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(widgetModel.photo.path, options)
                        val height: Int = options.outHeight
                        val width: Int = options.outWidth

                        Log.e(TAG, "$appWidgetId bm.size Orgin -> w= $width, h= $height")
                        if (width > size && height > size) {
                            // The shorter side is divided by 720 with integer division. For
                            // example, a 3000x2000 image gives 2000/720 = 2, so the target is
                            // 1500x1000. Because both sides must exceed 720 to reach this branch,
                            // the divisor is at least 1 and never zero.
                            val inSampleSize = (if(width > height) height else width) / size
                            val bm2 = decodeBitmapFromPath(
                                widgetModel.photo.path,
                                width / inSampleSize,
                                height / inSampleSize,
                                size
                            )


                            bm = ImageUtils.getBitmap(
                                context,
                                bm2,
                                20
                            )
                        } else {
                            bm = ImageUtils.getBitmap(
                                context,
                                widgetModel.photo.path,
                                20
                            )
                        }
                    } catch (e: Exception) {
                        // A failed decode shows the no-permission drawable only when DataPref
                        // reports a device restart. Otherwise bm stays null and the layout keeps
                        // its own background.
                        bm = if (DataPref.isRestartDevice(context)) {
                            ImageUtils.getBitmapError(
                                context,
                                R.drawable.preview_err_no_permission_large,
                                20
                            )
                        } else {
                            null
                        }
                    }
                } else {
                    // A gallery path whose file no longer exists is shown with the medium error
                    // drawable instead of the photo.
                    bm = ImageUtils.getBitmapError(
                        context,
                        R.drawable.preview_err_medium,
                        20
                    )
                }
            }

            // A null bitmap leaves the background untouched rather than clearing it.
            if (bm != null) ivBackground.setImageBitmap(bm)

            if (widgetModel.isShowContent) {
                tvWidgetMedium.text = widgetModel.content

                tvWidgetMedium.typeface =
                    DataConfig.getTypefaceLink(context, widgetModel.positionFont)


                val colorWidget = DataConfig.getColorLink(context, widgetModel.positionColor)
                tvWidgetMedium.setTextColor(
                    ContextCompat.getColor(
                        context,
                        colorWidget
                    )
                )
            } else {
                // When content is hidden, the text view is removed with gone(), so it takes no
                // space in the drawn bitmap.
                tvWidgetMedium.gone()
            }
            try {
                // Any failure while drawing or committing is only printed, so the widget keeps its
                // previous image.
                val b = BitmapUtil.getBitmapFromViewAtMost(context, view)

                // commit bitmap len widget
                withContext(Dispatchers.Main) {
                    loadImageWidget(
                        context, b, parentMedium.layoutParams.width,
                        parentMedium.layoutParams.height, appWidgetId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // set button click
        val intent = Intent(context, MediumExtActivity::class.java)
        // PendingIntents are matched by intent action, not by extras. Using the widget id as the
        // action keeps each widget's intent distinct even though every one shares request code
        // 101.
        intent.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        // The widget id is stored twice, once inside the bundle and once as a direct extra.
        intent.putExtras(bundle)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        val requestCode = 101
        // Android S and later require a mutability flag on every PendingIntent, so FLAG_MUTABLE is
        // set there. Older versions take 0.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                0
            )
        }
        // The click is bound to R.id.iv_widget in the widget's own layout, not to the inflated
        // view that was drawn.
        setOnClickPendingIntent(R.id.iv_widget, pendingIntent)

        return this
    }
}
