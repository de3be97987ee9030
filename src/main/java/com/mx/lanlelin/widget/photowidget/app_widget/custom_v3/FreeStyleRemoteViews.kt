/*
 * Builds the widget's RemoteViews for the free-style photo widget by picking a photo, rendering it
 * into a bitmap off-screen and pushing that bitmap into one of three image slots. setupView
 * chooses the slot from the saved alignment and picks the photo from a saved copy, a shuffled
 * saved list or a shuffled photo list. It then either draws the photo and optional text into an
 * inflated layout and snapshots it, or crops the photo through a mask shape. A tap on the chosen
 * slot opens FreeStyleExtActivity for this widget id, and most outcomes are reported through the
 * listener's onSuccess or onError.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_v3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.mx.lanlelin.widget.photowidget.screen.ext.FreeStyleExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

/**
 * RemoteViews for the free-style widget, built on layoutRes from the context's package; setupView
 * fills it in place and returns this same object on every path, so callers get the partly filled
 * view even after onError.
 */
class FreeStyleRemoteViews constructor(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: BaseRemoteViews.OnLoadWidgetListener,
    var isInitDefault: Boolean = false
) : BaseRemoteViews(context.packageName, layoutRes) {

    override fun setupView(appWidgetId: Int, widthWidget: Int, heightWidget: Int): RemoteViews {
        // When isInitDefault is set, the listener gets a separate default layout through onInit
        // before any work on this view starts.
        if (isInitDefault) {
            val viewDf =
                RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(viewDf)
        }

        var width = widthWidget
        var height = heightWidget

        val alignType = DataPref.getAlignType(context)
        var idWidget = R.id.iv_widget
        // Exactly one of the three slots stays visible, and idWidget records it so the bitmap and
        // the click intent go to that slot; any alignment other than top or center falls through
        // to iv_widget_3.
        if (alignType == AlignType.top) {
            setViewVisibility(R.id.iv_widget, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idWidget = R.id.iv_widget
        } else if (alignType == AlignType.center) {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idWidget = R.id.iv_widget_2
        } else {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
            idWidget = R.id.iv_widget_3
        }

        val layout =
            LayoutInflater.from(context).inflate(R.layout.item_widget_free_style, null)
        val mRoot = layout.findViewById<RelativeLayout>(R.id.parent)
        val tvContent = layout.findViewById<TextView>(R.id.iv_content)
        val ivBackground = layout.findViewById<ImageView>(R.id.iv_background)

        val savedPath = widgetModel.pathSavedInStorage
        var isPathExists: Boolean
        // An empty or null path short-circuits to false, so File is only built from a non-empty
        // path.
        isPathExists = if (TextUtils.isEmpty(savedPath)) false else File(savedPath).exists()
        // The saved copy replaces the photo path only for non-random widgets; random widgets use
        // the saved random list instead, and only when it is non-empty.
        var isUseSavedImage: Boolean =
            widgetModel.isSavedToStorage && isPathExists && !widgetModel.isRandomPhoto
        val isUseRandomPhotoSaved =
            widgetModel.isSavedToStorage && widgetModel.listPhotoSavedStorageRandom.isNotEmpty() && widgetModel.isRandomPhoto


        // Non-positive sizes fall back to 144 by 196, but the scaling below still tests the
        // original widthWidget and heightWidget.
        if (width <= 0) {
            width = 144
        }
        if (height <= 0) {
            height = 196
        }

        // Scale down to at most 416 on the longer side, keeping the ratio of the requested size
        if (widthWidget > 416 || heightWidget > 416) {
            // Example: 832 by 416 gives ratio 2.0, so width 416 and height 208; 300 by 600 gives
            // ratio 2.0, so width 208 and height 416.
            if (widthWidget > heightWidget) {
                val ratio = widthWidget.toFloat() / heightWidget
                width = 416
                height = (416 / ratio).toInt()
            } else if (widthWidget < heightWidget) {
                val ratio = heightWidget.toFloat() / widthWidget
                width = (416 / ratio).toInt()
                height = 416
            } else {
                width = 416
                height = 416
            }
        }

        mRoot.layoutParams.width = DisplayUtil.dp2px(context, width.toFloat())
        mRoot.layoutParams.height = DisplayUtil.dp2px(context, height.toFloat())

        var photo = widgetModel.photo

        // This sets the path on the object returned by widgetModel.photo, so later reads of that
        // photo see the saved path.
        if (isUseSavedImage) {
            photo.path = widgetModel.pathSavedInStorage
        }

        // Collections.shuffle reorders the model's own list in place and list[0] is taken as the
        // random pick; if the picked saved file is missing, the code falls back to a pick from
        // listPhotoRandom instead of trying other saved entries.
        if (widgetModel.isRandomPhoto) {
            if (isUseRandomPhotoSaved) {
                val list = widgetModel.listPhotoSavedStorageRandom
                Collections.shuffle(list)
                isPathExists = File(list[0].path).exists()
                if (isPathExists) {
                    photo.path = list[0].path
                } else {
                    val list = widgetModel.listPhotoRandom
                    Collections.shuffle(list)
                    photo = list[0]
                }
            } else {
                val list = widgetModel.listPhotoRandom
                Collections.shuffle(list)
                photo = list[0]
            }
        }

        // The click intent is attached before any rendering, so every early return still hands
        // back a view that opens the editor when tapped.
        setupConfigIntent(idWidget, appWidgetId)

        if (widgetModel.styleType == StyleType.style_1) {
            var bitmap: Bitmap?
            val display = DataConfig.getImageDrawableLink(photo.idLocalRes)
            when {
                photo.isLocal -> {
                    bitmap = ImageUtils.getBitmap(context, display, 20)
                }
                else -> {
                    val file = File(photo.path)
                    bitmap = if (file.exists()) {
                        try {
                            val options = BitmapFactory.Options()
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels, so the size check costs no bitmap memory.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(photo.path, options)

                            val outHeight = options.outHeight
                            val outWidth = options.outWidth

                            // Only when both sides exceed 720 is the image downsampled; the short
                            // side is then above 720, so sampleSize is at least 1. Example: 3000
                            // by 2000 gives short side 2000, sampleSize 2 and a target of 1500 by
                            // 1000.
                            if (outWidth > 720 && outHeight > 720) {
                                val shortPxSide =
                                    if (outWidth < outHeight) outWidth else outHeight

                                val sampleSize = shortPxSide / 720 // for imageBackground
                                try {
                                    decodeBitmapFromPath(
                                        photo.path,
                                        outWidth / sampleSize,
                                        outHeight / sampleSize,
                                        720
                                    )
                                } catch (er: OutOfMemoryError) {
                                    er.printStackTrace()
                                    null
                                }
                            } else {
                                ImageUtils.getBitmap(context, photo.path, 20)
                            }
                        } catch (e: Exception) {
                            // Any exception while reading the file gives the no-permission
                            // placeholder, and a missing file gives the general error placeholder,
                            // so both cases still produce a bitmap.
                            ImageUtils.getBitmapError(
                                context,
                                R.drawable.preview_err_no_permission_large, 20
                            )
                        }
                    } else {
                        ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                    }
                }
            }

            // With no bitmap the view keeps only the slot visibility and the click intent.
            if (bitmap == null) {
                listener.onError()
                return this
            }

            try {
                ivBackground.setImageBitmap(bitmap)
            } catch (er: OutOfMemoryError) {
                listener.onError()
                return this
            }

            // When content is shown, the text, font and color come from the model's content,
            // positionFont and positionColor.
            if (widgetModel.isShowContent) {
                tvContent.text = widgetModel.content
                tvContent.typeface = DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DataConfig.getColorLink(context, widgetModel.positionColor)
                    )
                )
            } else {
                tvContent.gone()
            }

            try {
                try {
                    // The inflated layout is snapshotted at the same pixel size set on mRoot, with
                    // codeBorder passed along; out-of-memory and NoClassDefFoundError both become
                    // null and lead to onError.
                    bitmap = Bitmap2Util.getBitmapFromViewAtMost(
                        context, layout,
                        DisplayUtil.dp2px(context, width.toFloat()),
                        DisplayUtil.dp2px(context, height.toFloat()),
                        widgetModel.codeBorder
                    )
                } catch (_: OutOfMemoryError) {
                    bitmap = null
                } catch (_: NoClassDefFoundError) {
                    bitmap = null
                }
                if (bitmap == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(idWidget, bitmap)
                listener.onSuccess(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {

            // Masked styles skip the inflated layout; the photo is drawn at 200 dp, or at 260 dp
            // when both reported widget sizes reach the pixel value of 160 dp.
            val drawableShape = DataConfig.getDrawableShape(widgetModel.codeMask)
            val minSize = DisplayUtil.dp2px(context, 160f)
            var photoSize = DisplayUtil.dp2px(context, 200f)
            if (widthWidget >= minSize && heightWidget >= minSize) {
                photoSize = DisplayUtil.dp2px(context, 260f)
            }
            // This uses the photo chosen above, so the random and saved-copy choices also apply
            // to masked styles.
            val bitmapPhoto = getBitmapPhoto(context, photo, photoSize)
            if (bitmapPhoto == null) {
                listener.onError()
            } else {
                var bitmapMask: Bitmap?

                try {
                    // The mask output is a square of photoSize by photoSize, and an out-of-memory
                    // error becomes null and is reported through onError.
                    bitmapMask = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                        context,
                        bitmapPhoto,
                        drawableShape,
                        (1.0f * photoSize).toInt(),
                        (1.0f * photoSize).toInt()
                    )
                } catch (_: OutOfMemoryError) {
                    bitmapMask = null
                }
                if (bitmapMask == null) {
                    listener.onError()
                } else {
                    setImageViewBitmap(idWidget, bitmapMask)
                    listener.onSuccess(this)
                }
            }
        }
        return this
    }

    /**
     * The PendingIntent uses request code 101 for every widget, so the widget id is also set as
     * the intent action; Intent equality compares the action but not extras, and this keeps a
     * separate PendingIntent for each widget.
     */
    private fun setupConfigIntent(id: Int, appWidgetId: Int) {
        val intent = Intent(context, FreeStyleExtActivity::class.java)
        intent.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        val pendingIntent: PendingIntent
        // From Android 12, PendingIntent creation requires an explicit mutability flag, so
        // FLAG_MUTABLE is passed there and no flags are passed on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val flags: Int = PendingIntent.FLAG_MUTABLE
            pendingIntent =
                PendingIntent.getActivity(context, 101, intent, flags)
        } else {
            pendingIntent = PendingIntent.getActivity(
                context,
                101, intent, 0
            )
        }
        setOnClickPendingIntent(id, pendingIntent)
    }

}
