/*
 * Builds the small photo widget's RemoteViews for one widget id and reports the outcome through
 * the OnLoadWidgetListener given to the constructor. setupView first shows the one image slot that
 * matches the stored alignment and wires the click to open SmallExtActivity. It then takes the
 * picture from one of three sources: a copy already saved to storage, a style_1 card rendered from
 * an offscreen view with optional text, or a photo masked into a shape. Each path ends by setting
 * the chosen slot's bitmap and calling onSuccess, or by calling onError.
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
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.SmallExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

class SmallRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: BaseRemoteViews.OnLoadWidgetListener,
    var isInitDefault: Boolean = false
) :
    BaseRemoteViews(context.packageName, layoutRes) {
    override fun setupView(
        appWidgetId: Int,
        mWidth: Int,
        mHeight: Int
    ): RemoteViews {
        // This default layout is only handed to listener.onInit; setupView then goes on to fill in
        // this object's own layout anyway.
        if (isInitDefault) {
            val remoteViews = RemoteViews(
                context.packageName, R.layout.layout_widget_default_2
            )
            listener.onInit(remoteViews)
        }
        var idImgRes = 0
        // The enum is matched by identity, and any value other than top or center falls through to
        // iv_widget_3. The slot chosen here is the one that later gets both the click intent and
        // the bitmap.
        val alignType = DataPref.getAlignType(context)
        when {
            alignType === AlignType.top -> {
                idImgRes = R.id.iv_widget

                setViewVisibility(R.id.iv_widget, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
            }
            alignType === AlignType.center -> {
                idImgRes = R.id.iv_widget_2

                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
            }
            else -> {
                idImgRes = R.id.iv_widget_3

                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
            }
        }

        // The inflated view is never attached to a window; it is laid out offscreen so that the
        // style_1 branch can render it to a bitmap.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_widget_small, null) as View
        val parent: RelativeLayout = view.findViewById(R.id.parent)
        val tv: TextView = view.findViewById(R.id.iv_content)
        val iv: ImageView = view.findViewById(R.id.iv_background)

        parent.layoutParams.width = DisplayUtil.dp2px(context, 144.0f)
        parent.layoutParams.height = DisplayUtil.dp2px(context, 144.0f)

        // The click intent is attached before the stored copy is used, since an update replaces
        // all earlier views.
        setupConfigIntent(idImgRes, appWidgetId)

        //use the photo already saved in storage
        val path = widgetModel.pathSavedInStorage
        // Checking for an empty path first means File is only built from a real path.
        val isExistsInStorage = !TextUtils.isEmpty(path) && File(path).exists()
        // The stored copy is used for a fixed photo only when its file still exists, and for a
        // random photo only when the saved list is non-empty.
        if ((widgetModel.isSavedToStorage && isExistsInStorage && !widgetModel.isRandomPhoto)
            || (widgetModel.isSavedToStorage && widgetModel.listPhotoSavedStorageRandom
                .isNotEmpty() && widgetModel.isRandomPhoto)
        ) {

            val savedPath: String? = if (!widgetModel.isRandomPhoto) {
                widgetModel.pathSavedInStorage
            } else {
                val listPath = widgetModel.listPhotoSavedStorageRandom
                if (listPath.isNotEmpty()) {
                    // shuffle reorders the model's own list in place, so taking index 0 gives a
                    // random saved copy each update.
                    Collections.shuffle(listPath)
                    listPath[0].path
                } else {
                    ""
                }
            }
            val bm = BitmapFactory.decodeFile(savedPath)
            // If the saved file cannot be decoded, neither listener callback fires and the slot is
            // left without a new image.
            bm?.let {
                setImageViewBitmap(idImgRes, bm)
                listener.onSuccess(this)
            }
        } else {
            var photo: Photo = widgetModel.photo
            if (widgetModel.isRandomPhoto) {
                val list = widgetModel.listPhotoRandom
                Collections.shuffle(list)
                // The random list must be non-null and hold at least one photo, since index 0 is
                // read directly.
                photo = list!![0]
            }

            val isUseExIcon = widgetModel.styleType === StyleType.style_1
            if (isUseExIcon) {
                // The icon code is only used when the photo is local; remote photos are loaded
                // from photo.path.
                val codeIcon = DataConfig.getImageDrawableLink(photo.idLocalRes)
                val bitmap: Bitmap? = if (photo.isLocal) {
                    ImageUtils.getBitmap(context, codeIcon, 20)
                } else {
                    if (File(photo.path).exists()) {
                        try {
                            // Decode only the image bounds
                            val decodeOptions = BitmapFactory.Options();
                            decodeOptions.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(photo.path, decodeOptions)

                            // Raw height and width of image
                            var width = decodeOptions.outWidth
                            var height = decodeOptions.outHeight
                            // Only images with both sides above 480 are scaled down; smaller ones
                            // go through ImageUtils as they are.
                            if (width > 480 && height > 480) {

                                val widthHeight = if (width > height) {
                                    height
                                } else {
                                    width
                                }
                                // The factor comes from the shorter side and is at least 1 here,
                                // because both sides exceed 480. For example, 1920x1080 gives
                                // 1080/480 = 2, so 960x540 is requested.
                                var inSampleSize = widthHeight / 480

                                width = width / inSampleSize
                                height = height / inSampleSize

                                try {
                                    decodeBitmapFromPath(
                                        photo.path,
                                        width,
                                        height,
                                        480
                                    )
                                } catch (e: OutOfMemoryError) {
                                    e.printStackTrace()
                                    null
                                }
                            } else {
                                ImageUtils.getBitmap(context, photo.path, 20)
                            }
                        } catch (e: Exception) {
                            // Any exception while reading the file is replaced by the
                            // no-permission error image, so the widget still shows something.
                            ImageUtils.getBitmapError(
                                context, R.drawable.preview_err_no_permission_large, 20
                            )
                        }
                    } else {
                        // A photo whose file no longer exists is shown as the generic error
                        // preview rather than failing.
                        ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                    }
                }

                // At this point the slot visibility and click intent have already been applied;
                // only the image is missing.
                if (bitmap == null) {
                    listener.onError()
                    return this
                }

                try {
                    iv.setImageBitmap(bitmap)
                } catch (e: OutOfMemoryError) {
                    listener.onError()
                    return this
                }

                if (widgetModel.isShowContent) {
                    tv.text = widgetModel.content
                    tv.typeface = DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                    val colorLink =
                        DataConfig.getColorLink(context, widgetModel.positionColor)
                    tv.setTextColor(ContextCompat.getColor(context, colorLink))
                } else {
                    // When content is hidden, the text view is removed from the card so that it
                    // takes no space in the rendered bitmap.
                    tv.gone()
                }

                var bitmapWidget: Bitmap? = null
                try {
                    // Memory and class-loading errors during rendering leave bitmapWidget null,
                    // which is reported through onError below.
                    try {
                        bitmapWidget = Bitmap2Util.getBitmapFromViewAtMost(
                            context,
                            view,
                            widgetModel.codeBorder
                        )
                    } catch (e: OutOfMemoryError) {
                    } catch (e: NoClassDefFoundError) {
                    }
                    if (bitmapWidget == null) {
                        listener.onError()
                        return this
                    }
                    setImageViewBitmap(idImgRes, bitmapWidget)
                    listener.onSuccess(this)
                } catch (e: Exception) {
                    // An exception raised after rendering is only printed, so whether the listener
                    // hears anything depends on how far the code got.
                    e.printStackTrace()
                }
            } else {
                // This style masks the chosen photo (fixed or random pick above) into a 160dp
                // square frame.
                val size = DisplayUtil.dp2px(context, 160.0f)
                val bitmapFrameWidget = DataConfig.getDrawableShape(widgetModel.codeMask)
                // The frame drawable and the photo are both sized to the same 160dp square that
                // the mask step below expects.
                val bitmapPhoto: Bitmap? = getBitmapPhoto(context, photo, size)

                var bitMapWidget: Bitmap? = null
                if (bitmapPhoto != null) {
                    try {
                        // An out-of-memory error while masking leaves the result null, which is
                        // reported through onError.
                        bitMapWidget = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                            context,
                            bitmapPhoto,
                            bitmapFrameWidget,
                            size,
                            size
                        )
                    } catch (e: OutOfMemoryError) {
                    }
                    if (bitMapWidget == null) {
                        listener.onError()
                        return this
                    }
                    setImageViewBitmap(idImgRes, bitMapWidget)
                    listener.onSuccess(this)
                } else {
                    listener.onError()
                }
            }
        }
        return this
    }

    /**
     * The click opens SmallExtActivity with the widget id and update_widget set to true.
     */
    private fun setupConfigIntent(id: Int, appWidgetId: Int) {
        // Setup the intent to launch the configuration screen
        val intent = Intent(context, SmallExtActivity::class.java)
        // PendingIntents are matched by action and data but not by extras. Putting the widget id
        // in the action and the intent's own URI in the data keeps each widget's intent distinct
        // even though they all share request code 101.
        intent.action = appWidgetId.toString()
        val extras = Bundle()
        extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        extras.putBoolean("update_widget", true)
        intent.putExtras(extras)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        val pendingIntent: PendingIntent
        // From Android 12 (S) onward, a PendingIntent must declare whether it is mutable, so
        // FLAG_MUTABLE is passed there. Older versions take 0.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                101,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 101, intent, 0)
        }

        setOnClickPendingIntent(id, pendingIntent)
    }
}
