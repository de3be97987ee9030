/*
 * Builds the picture for a large photo home-screen widget as RemoteViews. The stored alignment
 * picks which of three image slots is visible, and that slot is made to open a configuration
 * screen. The slot is then filled with a bitmap: a photo already saved to storage is decoded
 * directly; otherwise the photo is rendered off-screen. Style_1 inflates a 288dp layout with the
 * photo and an optional caption and draws it into a bitmap, while any other style cuts the photo
 * to a mask shape. The caller's listener hears the outcome through onInit, onSuccess and onError.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_v3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import com.mx.lanlelin.widget.photowidget.screen.ext.LargeExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

/**
 * RemoteViews for the large widget layout, which fill themselves when setupView is called;
 * isInitDefault additionally hands the listener a separate default layout first.
 */
class LargeRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: BaseRemoteViews.OnLoadWidgetListener,
    var isInitDefault: Boolean = false
) :
    BaseRemoteViews(context.packageName, layoutRes) {
    /**
     * Returns this object from every path, with the chosen slot showing the bitmap when rendering
     * succeeded; width and height are not read here.
     */
    override fun setupView(appWidgetId: Int, width: Int, height: Int): RemoteViews {
        if (isInitDefault) {
            val remoteViewsDefault = RemoteViews(
                context.packageName, R.layout.layout_widget_default_2
            )
            listener.onInit(remoteViewsDefault)
        }

        // The one visible slot, which receives both the click intent and the bitmap.
        val layoutId: Int
        val alignType = DataPref.getAlignType(context)
        // Any alignment other than top or center falls through to the third slot.
        if (alignType === AlignType.top) {
            setViewVisibility(R.id.iv_widget, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)

            layoutId = R.id.iv_widget
        } else if (alignType === AlignType.center) {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)

            layoutId = R.id.iv_widget_2
        } else {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.VISIBLE)

            layoutId = R.id.iv_widget_3
        }

        // The click intent is attached before the stored copy or any rendering step can return
        // early, so the widget stays tappable even when rendering fails.
        setupConfigIntent(layoutId, appWidgetId)

        // check is saved storage
        // if saved
        // set image bitmap
        val imageUri = widgetModel.pathSavedInStorage
        // The single saved photo counts only if its path is non-empty and the file exists.
        val isFile = !TextUtils.isEmpty(imageUri) && File(imageUri).exists()
        val showSavedPhoto = widgetModel.isSavedToStorage && isFile && !widgetModel.isRandomPhoto
        // The random case checks only that the saved list is non-empty, not that its files exist.
        val showSavedPhotoRandom =
            widgetModel.isSavedToStorage && !widgetModel.listPhotoSavedStorageRandom.isEmpty() && widgetModel.isRandomPhoto
        if (showSavedPhoto || showSavedPhotoRandom) {

            var uri = ""
            if (!widgetModel.isRandomPhoto) { // image
                uri = widgetModel.pathSavedInStorage
            } else { // random
                val list = widgetModel.listPhotoSavedStorageRandom
                if (!list.isEmpty()) {
                    // The shuffle reorders the model's own list in place, and the first entry
                    // after shuffling is used.
                    Collections.shuffle(list)
                    uri = list[0].path
                }
            }

            // decodeFile yields null for a missing or undecodable file. Only a decoded bitmap is
            // set and reported, and either way the method returns here without reaching the
            // rendering paths below.
            val bitmap = BitmapFactory.decodeFile(uri)
            if (bitmap != null) {
                setImageViewBitmap(layoutId, bitmap)
                listener.onSuccess(this)
            }

            return this
        }

        val styleType = widgetModel.styleType
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the view is never shown and serves only as a canvas to draw
        // into a bitmap.
        val view = inflater.inflate(R.layout.item_widget_large, null)
        val parent = view.findViewById<RelativeLayout>(R.id.parent)
        val ivContent = view.findViewById<TextView>(R.id.iv_content)
        val ivBackground = view.findViewById<ImageView>(R.id.iv_background)

        val positionFont = widgetModel.positionFont
        val positionColor = widgetModel.positionColor
        var imageLink = widgetModel.photo

        // The off-screen layout is forced to a 288dp by 288dp square, converted to pixels, before
        // it is drawn.
        val backgroundWD = 288
        val backgroundHD = 288
        parent.layoutParams.width = DisplayUtil.dp2px(context, backgroundWD.toFloat())
        parent.layoutParams.height = DisplayUtil.dp2px(context, backgroundHD.toFloat())


        // Random mode replaces the fixed photo with the first entry of the model's shuffled random
        // list, which is reordered in place.
        if (widgetModel.isRandomPhoto) {
            val list = widgetModel.listPhotoRandom
            Collections.shuffle(list)
            imageLink = list[0]
        }

        if (styleType === StyleType.style_1) {
            var bitmap: Bitmap? = null
            val imageDrawableLink = DataConfig.getImageDrawableLink(imageLink.idLocalRes)
            // Local photos come from a bundled drawable resolved by their local resource id.
            if (imageLink.isLocal) {
                bitmap = ImageUtils.getBitmap(context, imageDrawableLink, 20)
            } else {
                val file = File(imageLink.path)
                if (file.exists()) {
                    try {
                        val options = BitmapFactory.Options()
                        // Bounds-only decoding fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(imageLink.path, options)

                        val imageHeight = options.outHeight
                        val imageWidth = options.outWidth
                        // For 3000x2000 the shorter side is 2000, the integer factor is 2000/720 =
                        // 2, and the target is 1500x1000. A shorter side between 721 and 1439
                        // gives a factor of 1 and keeps the full size, and it is never 0 because
                        // both sides exceed 720.
                        if (imageWidth > 720 && imageHeight > 720) {
                            val photoSize = if (imageWidth > imageHeight) imageHeight
                            else imageWidth

                            val samplePhotoSize = photoSize / 720
                            val finalWidth = imageWidth / samplePhotoSize
                            val finalHeight = imageHeight / samplePhotoSize
                            val size = 720

                            try {
                                val photoWidgetPro =
                                    decodeBitmapFromPath(imageLink.path, finalWidth, finalHeight, size)
                                bitmap = photoWidgetPro
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                bitmap = null
                            }
                        } else {
                            bitmap = ImageUtils.getBitmap(context, imageLink.path, 20)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bitmap =
                            ImageUtils.getBitmapError(context, R.drawable.preview_err_no_permission_large, 20)
                    }
                } else {
                    bitmap = ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                }
            }

            // A null bitmap ends rendering with onError.
            if (bitmap == null) {
                listener.onError()
                return this
            }

            // Setting a very large bitmap can run out of memory, which is also reported as
            // onError.
            try {
                ivBackground.setImageBitmap(bitmap)
            } catch (e: OutOfMemoryError) {
                listener.onError()
                return this
            }

            // Font and colour are looked up by the model's stored positions, and the colour value
            // is a resource id resolved through ContextCompat.
            if (widgetModel.isShowContent) {
                ivContent.setText(widgetModel.content)
                val typeface = DataConfig.getTypefaceLink(context, positionFont)
                ivContent.setTypeface(typeface)
                val color = DataConfig.getColorLink(context, positionColor)
                ivContent.setTextColor(ContextCompat.getColor(context, color))
            } else ivContent.gone()

            var targetBitmap: Bitmap? = null
            try {
                try {
                    // Draws the whole inflated view, with the model's border code, into one
                    // bitmap. Running out of memory or a missing class both become null and end in
                    // onError.
                    targetBitmap = Bitmap2Util.getBitmapFromViewAtMost(context, view, widgetModel.codeBorder)
                } catch (e: OutOfMemoryError) {
                    targetBitmap = null
                } catch (e: NoClassDefFoundError) {
                    targetBitmap = null
                }

                if (targetBitmap == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(layoutId, targetBitmap)
                listener.onSuccess(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            var targetBitmap: Bitmap? = null

            val codeMask = widgetModel.codeMask
            // The mask shape is chosen by the model's mask code.
            val drawableShape = DataConfig.getDrawableShape(codeMask)
            val photoShapeSize = 160
            DisplayUtil.dp2px(context, photoShapeSize.toFloat())
            val predictImageWidgetMax = 260
            // 260dp in pixels serves as both the size for loading the photo and the width and
            // height of the square masked output.
            val sizePhotoDp = DisplayUtil.dp2px(context, predictImageWidgetMax.toFloat())
            // This branch uses the photo chosen above, fixed or random.
            val uri = imageLink
            val photo = getBitmapPhoto(context, uri, sizePhotoDp)
            if (photo != null) {
                try {
                    // Running out of memory while masking leaves targetBitmap null, which is
                    // reported below as onError.
                    targetBitmap = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                        context,
                        photo,
                        drawableShape,
                        (sizePhotoDp * 1.0f).toInt(), (sizePhotoDp * 1.0f).toInt()
                    )
                } catch (e: OutOfMemoryError) {
                }

                if (targetBitmap == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(layoutId, targetBitmap)
                listener.onSuccess(this)
            } else listener.onError()
        }

        return this
    }

    /**
     * Makes a tap on the given slot open LargeExtActivity for this widget id, with an extra asking
     * it to update the widget.
     */
    private fun setupConfigIntent(viewId: Int, appWidgetId: Int) {
        // config when force open widget
        val intentConfig = Intent(context, LargeExtActivity::class.java)
        intentConfig.setAction(appWidgetId.toString()) // distinct action per widget id
        val extras = Bundle()
        extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        extras.putBoolean("update_widget", true)
        intentConfig.putExtras(extras)
        intentConfig.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // PendingIntents are matched by action and data but not by extras. Because the request
        // code is a fixed 101, this per-widget data (the intent written as a URI, extras included)
        // keeps each widget from reusing another widget's PendingIntent and its extras.
        intentConfig.setData(Uri.parse(intentConfig.toUri(Intent.URI_INTENT_SCHEME)))

        var pedingIntentConfig: PendingIntent? = null
        // From Android 12 a mutability flag is required, and the intent is made immutable.
        pedingIntentConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101,
                intentConfig,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Older versions accept flags of 0.
            PendingIntent.getActivity(
                context, 101, intentConfig, 0
            )
        }

        setOnClickPendingIntent(viewId, pedingIntentConfig)
    }
}
