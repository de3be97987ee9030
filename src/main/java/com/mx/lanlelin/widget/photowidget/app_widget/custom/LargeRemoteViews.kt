/*
 * Builds the large photo widget. It inflates an offscreen layout, fills its background with either
 * a bundled image or a file on disk, and adds optional styled text. It then renders that layout to
 * a bitmap and hands it to loadImageWidget on the main thread. Rendering runs in a launched
 * coroutine, so setupView returns before it finishes. Meanwhile, setupView attaches a click
 * PendingIntent that opens LargeExtActivity for the same widget id.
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
import com.mx.lanlelin.widget.photowidget.screen.ext.LargeExtActivity
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LargeRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    @LayoutRes var layoutRes: Int
) : BaseRemoteViews(context.packageName, layoutRes) {

    /**
     * Returns this same instance with only the click intent set; the rendered image reaches the
     * widget later through loadImageWidget, called from the launched block.
     */
    suspend fun setupView(
        appWidgetId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): RemoteViews {

        val customView = LayoutInflater.from(context).inflate(R.layout.item_widget_large, null)

        val parent = customView.findViewById<RelativeLayout>(R.id.parent)
        val ivContent = customView.findViewById<TextView>(R.id.iv_content)
        val ivBackground = customView.findViewById<ImageView>(R.id.iv_background)

        // Fixes the offscreen square at 308 dp, converted to pixels; these same pixel sizes are
        // later passed to loadImageWidget.
        parent.layoutParams.width = DisplayUtil.dp2px(context, 308f)
        parent.layoutParams.height =
            DisplayUtil.dp2px(context, 308f)

        // Threshold in pixels: a file photo is downsampled only when both its sides exceed 720.
        val widthOut = 720
        val heightOut = widthOut

        // The launch call does not suspend, so the intent setup below can run before the bitmap is
        // loaded and drawn.
        launch {

            var bm: Bitmap? = null
            val imageDrawableLink = DataConfig.getImageDrawableLink(widgetModel.photo.idLocalRes)

            if (widgetModel.photo.isLocal) {
                bm = ImageUtils.getBitmap(context, imageDrawableLink, 20)
            } else {


                File(widgetModel.photo.path)?.let {

                    if (it.exists()) {
                        try {
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds set, only outWidth and outHeight are filled
                            // and no pixels are decoded, so the real size is known cheaply.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(widgetModel.photo.path, options);
                            val height = options.outHeight
                            val width = options.outWidth
                            var inSampleSize: Int = 1
                            Log.e(
                                TAG,
                                "$appWidgetId bm.size Orgin -> w= ${width}, h= ${height}"
                            )

                            // Downscale large photos so the shorter side ends up near the target size
                            if (width > widthOut && height > heightOut) {
                                // The factor comes from the shorter side. For example, 3000x2000
                                // gives minsize 2000 and inSampleSize 2000/720 = 2, so 1500, 1000
                                // and 720 are passed to decodeBitmapFromPath. Both sides are above
                                // 720 here, so the factor is at least 1 and never divides by zero.
                                val minsize = if (width > height) height else width
                                inSampleSize = (minsize / widthOut)
                                var bitmap: Bitmap =
                                    decodeBitmapFromPath(
                                        widgetModel.photo.path,
                                        width / inSampleSize,
                                        height / inSampleSize,
                                        widthOut
                                    )
                                Log.e(
                                    TAG,
                                    "$appWidgetId bm.size -> w= ${bitmap.width}, h= ${bitmap.height}"
                                )
                                bm = ImageUtils.getBitmap(context, bitmap, 20)
                            } else {
                                // Photos with at least one side of 720 or less are loaded from the
                                // path unscaled.
                                bm = ImageUtils.getBitmap(context, widgetModel.photo.path, 20)
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            // An error image replaces an unreadable file only when DataPref
                            // reports a device restart; otherwise bm stays null.
                            if (DataPref.isRestartDevice(context)) {
                                bm = ImageUtils.getBitmapError(
                                    context,
                                    R.drawable.preview_err_no_permission_large,
                                    20
                                )
                            }
                        }

                    } else {
                        // A path whose file no longer exists shows the generic large error
                        // drawable.
                        bm = ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                    }
                }
            }


            // When no bitmap was produced, the background keeps whatever the inflated layout
            // supplies.
            if (bm != null) {
                ivBackground.setImageBitmap(bm!!)
            }

            // Font and color are chosen by the model's position indexes through DataConfig. When
            // content is hidden, the text view is removed from the layout before rendering.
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
                ivContent.gone()
            }

            try {

                // Renders the fully populated offscreen view to a single bitmap, so it must run
                // after the background and text are set.
                val bitmap = BitmapUtil.getBitmapFromViewAtMost(context, customView)

                // Hands the bitmap to loadImageWidget on the main dispatcher. Any exception in
                // rendering or loading is only printed, leaving the widget without a new image.
                withContext(Dispatchers.Main) {
                    loadImageWidget(
                        context,
                        bitmap,
                        parent.layoutParams.width,
                        parent.layoutParams.height,
                        appWidgetId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val largeExtActivity = Intent(
            context,
            LargeExtActivity::class.java
        )

        // Intent equality compares the action but not the extras. Using the widget id as the
        // action keeps each widget's PendingIntent distinct even though every one uses request
        // code 101.
        largeExtActivity.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        largeExtActivity.putExtras(bundle)
        largeExtActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        largeExtActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        // From Android S on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // passed there and no flags are passed on older versions.
        val forwardPi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101,
                largeExtActivity,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                101,
                largeExtActivity,
                0
            )

        }

        // Tapping the iv_widget view opens LargeExtActivity with this widget's id and the
        // update_widget flag set to true.
        setOnClickPendingIntent(R.id.iv_widget, forwardPi)

        return this
    }
}
