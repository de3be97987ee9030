/*
 * Builds the image for a small home-screen photo widget and reports the outcome through an
 * OnLoadWidgetListener. The saved align type decides which of three image views is shown, and a
 * click on that view opens SmallExtActivity for this widget. For style_1 the photo is drawn into
 * an offscreen inflated layout, with optional text, and that layout is snapshotted. Other styles
 * mask the photo with a shape drawable. Callers get `this` back in every case, so success or
 * failure is known only from the listener's onSuccess or onError.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

/**
 * A RemoteViews for layoutRes in the app's own package. setupView fills it with views, and the
 * listener receives it once a bitmap has been set.
 */
class SmallRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: OnLoadWidgetListener,
    var isInitDefault: Boolean = false
) : BaseRemoteViews(context.packageName, layoutRes) {

    /**
     * width and height are only logged, on the non-style_1 path. Every exit returns this,
     * including the early ones after onError, so the return value alone does not mean a bitmap was
     * set.
     */
    fun setupView(widgetId: Int, width: Int, height: Int): RemoteViews {
        // A separate RemoteViews from the default layout goes to onInit before any image work. It
        // is not kept or returned here.
        if (isInitDefault) {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(remoteViews)
        }

        val ivWidget: Int
        // Exactly one of the three image views stays visible. Any align value other than top or
        // center falls to iv_widget_3. The chosen id becomes the target for both the click intent
        // and the final bitmap.
        val align_type = DataPref.getAlignType(context)
        if(align_type == AlignType.top){
            setViewVisibility(R.id.iv_widget,View.VISIBLE)
            setViewVisibility(R.id.iv_widget_2,View.GONE)
            setViewVisibility(R.id.iv_widget_3,View.GONE)
            ivWidget = R.id.iv_widget
        }
        else if(align_type == AlignType.center){
            setViewVisibility(R.id.iv_widget,View.GONE)
            setViewVisibility(R.id.iv_widget_2,View.VISIBLE)
            setViewVisibility(R.id.iv_widget_3,View.GONE)
            ivWidget = R.id.iv_widget_2
        }
        else{
            setViewVisibility(R.id.iv_widget,View.GONE)
            setViewVisibility(R.id.iv_widget_2,View.GONE)
            setViewVisibility(R.id.iv_widget_3,View.VISIBLE)
            ivWidget = R.id.iv_widget_3
        }

        // Inflated with a null parent and never attached. It is only a source for the snapshot
        // below, though it is inflated on both paths.
        val view_ = LayoutInflater.from(context).inflate(R.layout.item_widget_small, null)
        val parent = view_.findViewById<RelativeLayout>(R.id.parent)
        val tvContent = view_.findViewById<TextView>(R.id.iv_content)
        val ivBackground = view_.findViewById<ImageView>(R.id.iv_background)
        // set width and height for view
        parent.layoutParams.width = DisplayUtil.dp2px(context, 144.0f)
        parent.layoutParams.height = DisplayUtil.dp2px(context, 144.0f)

        var photo = widgetModel.photo
        // Shuffles listPhotoRandom in place and takes its first item. An empty list makes
        // photos[0] throw.
        if (widgetModel.isRandomPhoto) {
            val photos = widgetModel.listPhotoRandom
            Collections.shuffle(photos)
            photo = photos[0]
        }

        // Runs before any early return, so the click action is set even when loading later fails.
        setupConfigIntent(ivWidget, widgetId)
        var bitmap: Bitmap? = null

        if (widgetModel.styleType == StyleType.style_1) {
            val idRes = DataConfig.getImageDrawableLink(photo.idLocalRes)
            var bitmapBackground: Bitmap? = null
            if (photo.isLocal) {
                bitmapBackground =
                    ImageUtils.getBitmap(context, idRes, 20)
            } else {
                // take a photo from folder choose
                val isExist = File(photo.path).exists()
                if (isExist) {
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        // With inJustDecodeBounds set, this call only fills outWidth and
                        // outHeight. No pixels are allocated.
                        BitmapFactory.decodeFile(photo.path, options)

                        // Determine the appropriate sample size based on the image dimensions
                        val imageHeight = options.outHeight
                        val imageWidth = options.outWidth
                        // Only images with both sides over 480 are downscaled here. For example,
                        // 4000x3000 gives minSize 3000 and inSampleSize 6, so 666x500 is
                        // requested. Because minSize is above 480, the integer division gives at
                        // least 1 and never divides by zero. A 2000x400 image goes to the else
                        // branch instead.
                        if (imageWidth > 480 && imageHeight > 480) {
                            val minSize: Int = if (imageWidth > imageHeight) imageHeight else imageWidth
                            val inSampleSize = minSize / 480
                            try {
                                bitmapBackground = decodeBitmapFromPath(
                                    photo.path,
                                    imageWidth / inSampleSize,
                                    imageHeight / inSampleSize,
                                    480
                                )
                            } catch (e: OutOfMemoryError) {
                                // After an out-of-memory error, bitmapBackground stays null, and
                                // the check below reports onError.
                                e.printStackTrace()
                            }

                        } else {
                            bitmapBackground =
                                ImageUtils.getBitmap(
                                    context,
                                    photo.path,
                                    20
                                )
                        }
                    } catch (e: Exception) {
                        // Any exception while reading an existing file is replaced by the
                        // no-permission error image. A missing file gets preview_err_large
                        // instead.
                        bitmapBackground = ImageUtils.getBitmapError(
                            context,
                            R.drawable.preview_err_no_permission_large,
                            20
                        )
                    }
                } else {
                    bitmapBackground = ImageUtils.getBitmapError(
                        context,
                        R.drawable.preview_err_large,
                        20
                    )
                }
            }
            // A null background from any branch ends the call with onError before the snapshot is
            // made.
            if (bitmapBackground == null) {
                listener.onError()
                return this
            }
            try {
                ivBackground.setImageBitmap(bitmapBackground)
            } catch (e: OutOfMemoryError) {
                listener.onError()
                return this
            }

            if (widgetModel.isShowContent) {
                tvContent.text = widgetModel.content
                // Font and colour are looked up by the model's position indices through
                // DataConfig. The colour comes back as a resource id and is resolved with
                // ContextCompat.
                tvContent.typeface = DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                val resId = DataConfig.getColorLink(context, widgetModel.positionColor)
                val colorWidget = ContextCompat.getColor(context, resId)
                tvContent.setTextColor(colorWidget)
            } else {
                // Hidden rather than left empty, so the TextView takes no space in the snapshot.
                tvContent.gone()
            }
            try {
                try {
                    // OutOfMemoryError and NoClassDefFoundError are swallowed here, leaving bitmap
                    // null, which the next check turns into onError.
                    bitmap = Bitmap2Util.getBitmapFromViewAtMost(context, view_, widgetModel.codeBorder)
                } catch (e: OutOfMemoryError) {

                } catch (e: NoClassDefFoundError) {

                }

                if (bitmap == null) {
                    listener.onError()
                    return this
                }
                setImageViewBitmap(ivWidget, bitmap)
                listener.onSuccess(this)
            } catch (exception: Exception) {
                // An exception from setting the bitmap or from onSuccess is only printed. Neither
                // callback fires after it.
                exception.printStackTrace()
            }
        } else {
            // The non-style_1 path uses the photo chosen above, fixed or random. It masks a square
            // bitmap 160 dp on each side.
            val drawableIdBorder = DataConfig.getDrawableShape(widgetModel.codeMask)
            val widthDp = DisplayUtil.dp2px(context, 160.0f)
            // Logged at error level, and the only place the width and height parameters are used.
            Log.e(TAG, "width= $width, height= $height")
            val x=getBitmapPhoto(context, photo, widthDp)
            if (x != null) {
                try {
                    // After an out-of-memory error, bitmap stays null and onError follows.
                    bitmap = Bitmap2Util.drawBitmapWidthMaskDrawableV2(context, x, drawableIdBorder, widthDp, widthDp)
                } catch (e: OutOfMemoryError) {

                }
                if (bitmap == null) {
                    listener.onError()
                    return this
                }
                setImageViewBitmap(ivWidget, bitmap)
                listener.onSuccess(this)
            } else {
                // Reached when getBitmapPhoto returns null, so no mask is attempted.
                listener.onError()
            }
        }
        return this
    }


    /**
     * Every widget uses request code 101, so the intents must differ under Intent.filterEquals, or
     * the system would reuse one PendingIntent for all widgets. Setting the action to the widget
     * id, and the data to the intent's own URI, makes each widget's intent distinct.
     */
    private fun setupConfigIntent(id: Int, widgetId: Int) {
        val configIntent = Intent(context, SmallExtActivity::class.java)
        configIntent.action = widgetId.toString()
        val extras = Bundle()
        extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        extras.putBoolean("update_widget", true)
        configIntent.putExtras(extras)
        // Puts the same key and value that the bundle above already added.
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        configIntent.data = Uri.parse(configIntent.toUri(Intent.URI_INTENT_SCHEME))
        val configPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    101,
                    configIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    101,
                    configIntent,
                    0
                )
            }
        setOnClickPendingIntent(id, configPendingIntent)
    }

}
