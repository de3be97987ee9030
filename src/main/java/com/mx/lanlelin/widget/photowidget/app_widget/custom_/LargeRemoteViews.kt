/*
 * Builds the RemoteViews for one large widget and reports the result through OnLoadWidgetListener.
 * setupView shows one of three image slots according to the stored alignment, makes a tap on that
 * slot open LargeExtActivity for the widget, and then fills the slot with a single bitmap. In the
 * first style, that bitmap is a 288 dp square off-screen layout (photo background plus an optional
 * caption) rendered to an image. In the other style, it is the photo clipped by a shape mask.
 * Every path returns this same object, so callers rely on onSuccess or onError to learn whether
 * the slot got an image.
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
import com.mx.lanlelin.widget.photowidget.screen.ext.LargeExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

/**
 * The layout passed as layoutRes must contain iv_widget, iv_widget_2 and iv_widget_3, because
 * setupView toggles and fills them by id.
 */
class LargeRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: BaseRemoteViews.OnLoadWidgetListener,
    var isInitDefault: Boolean = false,
) :
    BaseRemoteViews(context.packageName, layoutRes) {

    fun setupView(appWidgetId:Int, width: Int, height: Int): RemoteViews {
        // The placeholder from layout_widget_default_2 is a separate RemoteViews handed to onInit
        // before any decoding, so the caller can show it while this one is built.
        if(isInitDefault) {
            val viewDefault: RemoteViews = RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(viewDefault)
        }

        // setup view
        val idView: Int
        val alignType = DataPref.getAlignType(context)

        // The alignment is compared by identity. Top selects iv_widget, center selects
        // iv_widget_2, and any other value falls to iv_widget_3. Only idView later receives the
        // bitmap and the click intent.
        if (alignType === AlignType.top) {
            setViewVisibility(R.id.iv_widget, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idView = R.id.iv_widget
        } else if (alignType === AlignType.center) {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idView = R.id.iv_widget_2
        } else {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
            idView = R.id.iv_widget_3
        }

        val layoutInflater = LayoutInflater.from(context)
        //*** generate view
        val view: View = layoutInflater.inflate(R.layout.item_widget_large, null)
        val parent: RelativeLayout = view.findViewById(R.id.parent)
        val tvContent = view.findViewById<TextView>(R.id.iv_content)
        val ivBackGround = view.findViewById<ImageView>(R.id.iv_background)

        // The off-screen layout is fixed at 288 dp square, so the rendered image does not depend
        // on the width and height parameters, which are only logged.
        val widthSrc = DisplayUtil.dp2px(context, 288f)
        val heightSrc = DisplayUtil.dp2px(context, 288f)
        parent.layoutParams.width = widthSrc
        parent.layoutParams.height = heightSrc


        var photo = widgetModel.photo
        // With isRandomPhoto, the list from listPhotoRandom is shuffled in place and its first
        // entry is used. The list must not be empty, because index 0 is read without a check.
        if (widgetModel.isRandomPhoto) {
            val listRandom = widgetModel.listPhotoRandom
            Collections.shuffle(listRandom)
            photo = listRandom[0]
        }

        //config intent open activity
        setupConfigIntent(idView, appWidgetId)

        if (widgetModel.styleType == StyleType.style_1) {
            val resDefault = DataConfig.getImageDrawableLink(photo.idLocalRes)
            var bitmap: Bitmap? = null
            // Local photos are drawn from a bundled drawable looked up by idLocalRes. Other photos
            // are read from photo.path. A missing file gets preview_err_large, while an exception
            // during reading gets preview_err_no_permission_large.
            if (photo.isLocal) {
                bitmap = ImageUtils.getBitmap(context, resDefault, 20)
            } else {
                if (File(photo.path).exists()) {
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(photo.path, options)

                        val height = options.outHeight
                        val width = options.outWidth

                        // Only images wider and taller than 720 px are downscaled. The divisor is
                        // the shorter side divided by 720 in integer division, so it is at least
                        // 1. For example, a 4000×3000 photo gives 3000/720 = 4 and requests
                        // 1000×750. An OutOfMemoryError here leaves bitmap null, which the null
                        // check below turns into onError.
                        if (width > 720 && height > 720) {
                            val inSampleSize = if (width > height) height / 720 else width / 720
                            try {
                                bitmap = decodeBitmapFromPath(photo.path, width/inSampleSize, height/inSampleSize, 720)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                Log.e(TAG, "->OutOfMemoryError")
                            }
                        } else {
                            bitmap = ImageUtils.getBitmap(context, photo.path, 20)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bitmap = ImageUtils.getBitmapError(
                            context, R.drawable.preview_err_no_permission_large, 20
                        )
                    }
                } else {
                    bitmap = ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                }
            }

            if (bitmap == null) {
                listener.onError()
                return this
            }

            try {
                ivBackGround.setImageBitmap(bitmap)
            } catch (e: OutOfMemoryError) {
                listener.onError()
                return this
            }

            if (widgetModel.isShowContent) {
                tvContent.text = widgetModel.content
                tvContent.typeface =
                    DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                val colorId = DataConfig.getColorLink(context, widgetModel.positionColor)
                tvContent.setTextColor(ContextCompat.getColor(context, colorId))
            } else {
                tvContent.gone()
            }

            // Rendering the whole layout with the border code is the heaviest step.
            // OutOfMemoryError and NoClassDefFoundError report onError, but any other Exception in
            // this block is only printed, and the method then returns without calling the
            // listener.
            try {
                try {
                    bitmap = Bitmap2Util.getBitmapFromViewAtMost(context, view, widgetModel.codeBorder)
                } catch (e: OutOfMemoryError) {
                    listener.onError()
                    return this
                } catch (e: NoClassDefFoundError){
                    listener.onError()
                    return this
                }

                if (bitmap == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(idView, bitmap)

                listener.onSuccess(this)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Masked-avatar style. It uses the photo chosen above, fixed or random.
            val mask = DataConfig.getDrawableShape(widgetModel.codeMask)
            val widthAvatar = DisplayUtil.dp2px(context, 160f)
            val widthAvatar2 = DisplayUtil.dp2px(context, 260f)

            Log.e(TAG, "width= $width, height= $height")

            val bitmapLink: Bitmap? = getBitmapPhoto(context, photo, widthAvatar2)
            var bitmapCircle: Bitmap? = null
            if (bitmapLink != null) {

                // An OutOfMemoryError while masking is swallowed and leaves bitmapCircle null, so
                // the check below reports onError.
                try {
                    bitmapCircle = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                        context,
                        bitmapLink,
                        mask,
                        (widthAvatar2 * 1.0f).toInt(),
                        (widthAvatar2 * 1.0f).toInt()
                    )
                } catch (e: OutOfMemoryError) {
                }


                if (bitmapCircle == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(idView, bitmapCircle)
                listener.onSuccess(this)
            } else {
                listener.onError()

            }
        }

        return this
    }

    /**
     * All widgets share request code 101, and PendingIntent matching ignores extras. For that
     * reason the widget id goes into both the action and the data URI, which keeps each widget's
     * PendingIntent distinct. Otherwise one PendingIntent, carrying the first widget's extras,
     * would be reused for every widget.
     */
    private fun setupConfigIntent(id: Int, appWidgetId:Int) {
        val intent = Intent(context, LargeExtActivity::class.java)
        intent.action = appWidgetId.toString()

        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The data URI is the intent's own serialized form, taken after the extras are set, so it
        // embeds the widget id as well.
        val uriData = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
        intent.setData(uriData)

        val pendingIntent: PendingIntent
        // Android 12 (S) and later require an explicit mutability flag on a PendingIntent. Older
        // versions pass no flags.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                context,
                0 + 101,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context,
                0 + 101,
                intent,0
            )
        }

        setOnClickPendingIntent(id, pendingIntent)
    }


}
