/*
 * Builds a free-style photo widget: one of three image views is chosen from the stored alignment,
 * and a photo is picked, either fixed or at random from the model's list. For style_1 it inflates
 * an offscreen layout, puts the background photo and optional caption into it, renders that view
 * to a bitmap and sets the bitmap on the chosen view. Other styles decode the photo and draw it
 * through a mask shape. The result is reported through the listener, and setupView returns this
 * instance on every path, including failures. Tapping the widget opens FreeStyleExtActivity for
 * that widget id.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_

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

open class FreeStyleRemoteViews(var context: Context,
                           var widgetModel: WidgetModel,
                           var layoutRes: Int,
                           var listener: BaseRemoteViews.OnLoadWidgetListener,
                           var isInitDefault: Boolean = false) : BaseRemoteViews(context.packageName, layoutRes) {

    fun setupView(appWidgetId: Int, widthWidget: Int, heightWidget: Int): RemoteViews {
        // When asked, a separate default layout is sent to the listener before any decoding, so
        // the host can show it while the real image is built.
        if(isInitDefault){
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(remoteViews)
        }

        // Holds a view id, not a layout: it picks which of the three image views receives the
        // bitmap and the click intent. Any alignment other than top or center falls to
        // iv_widget_3.
        var _layoutRes = when(DataPref.getAlignType(context)){
            AlignType.top -> {
                setViewVisibility(R.id.iv_widget, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
                R.id.iv_widget
            }
            AlignType.center -> {
                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
                R.id.iv_widget_2
            }
            else -> {
                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
                R.id.iv_widget_3
            }
        }

        // The inflated view is never attached to a window; it exists only to be rendered into a
        // bitmap for style_1.
        val inflater = LayoutInflater.from(this@FreeStyleRemoteViews.context)
        val view: View = inflater.inflate(R.layout.item_widget_free_style, null)
        val layout1: RelativeLayout = view.findViewById(R.id.parent)
        val tvContent = view.findViewById<TextView>(R.id.iv_content)
        val ivBackground = view.findViewById<ImageView>(R.id.iv_background)
        val maxSize = 416;
        val sizeDefault = 144;
        val sizeDefaultHeight = 196;
        // Sizes are in dp and fall back to 144x196 when no size is given. If either given side
        // exceeds 416, the longer side becomes 416 and the other keeps the ratio: 600x300 gives
        // 416x208, and equal sides give 416x416.
        var width = if(widthWidget > 0) widthWidget else sizeDefault
        var height = if(heightWidget > 0) heightWidget else sizeDefaultHeight
        if((widthWidget > maxSize) || (heightWidget > maxSize)) {
            if(widthWidget > heightWidget) {
                height = ((maxSize / (widthWidget.toFloat() / heightWidget)).toInt())
                width = maxSize
            } else if(widthWidget < heightWidget) {
                width = ((maxSize / (heightWidget.toFloat() / widthWidget)).toInt())
                height = maxSize
            } else {
                width = maxSize
                height = maxSize
            }
        }
        layout1.layoutParams.width = DisplayUtil.dp2px(context, width.toFloat())
        layout1.layoutParams.height = DisplayUtil.dp2px(context, height.toFloat())

        var photo = widgetModel.photo
        if(widgetModel.isRandomPhoto) {
            val listPhotoRandom = widgetModel.listPhotoRandom
            // Collections.shuffle reorders the model's own list in place, then the first entry is
            // used; the list must not be empty.
            Collections.shuffle(listPhotoRandom)
            photo = listPhotoRandom[0]
        }

        // The click intent is attached before any decoding, so it stays on this instance even when
        // a later step returns early with onError.
        setupConfigIntent(_layoutRes, appWidgetId)
        if(widgetModel.styleType == StyleType.style_1) {
            val imageDrawableLink = DataConfig.getImageDrawableLink(photo.idLocalRes)
            var bitmapBackground: Bitmap? = null;
            if(photo.isLocal) {
                bitmapBackground = ImageUtils.getBitmap(context, imageDrawableLink, 20)
            }else {
                val file = File(photo.path)
                if(file.exists()){
                    try {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        BitmapFactory.decodeFile(photo.path, options)
                        val height: Int = options.outHeight
                        val width: Int = options.outWidth
                        // Files larger than 720 on both sides are downsampled: 4000x3000 gives
                        // ratios 5 and 4, so 1000x750 is passed with size 720, and
                        // calculateInSampleSizeNew then samples by 3000 / 720 = 4.
                        if (width > 720 && height > 720) {
                            val widthRatio = width / 720
                            val heightRatio = height / 720
                            // Use the smaller ratio as the sample size
                            val inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio;
                            try {
                                bitmapBackground = decodeBitmapFromPath(photo.path, width/inSampleSize, height/inSampleSize, 720)
                            }catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                bitmapBackground = null
                            }
                        } else {
                            bitmapBackground = ImageUtils.getBitmap(context, photo.path, 20)
                        }
                    }catch (e: Exception){
                        bitmapBackground = ImageUtils.getBitmapError(context, R.drawable.preview_err_no_permission_large, 20)
                    }
                }else{
                    bitmapBackground = ImageUtils.getBitmapError(context, R.drawable.preview_err_large, 20)
                }
            }

            // Reached only when the decode or error image produced nothing; the widget is left
            // without a new bitmap.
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

            if(widgetModel.isShowContent) {
                tvContent.text = widgetModel.content
                tvContent.typeface = DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                tvContent.setTextColor(ContextCompat.getColor(context, DataConfig.getColorLink(context, widgetModel.positionColor)))
            } else {
                tvContent.gone()
            }

            var map: Bitmap? = null
            try {
                try {
                    // Renders the laid-out view to a bitmap in pixels with the model's border
                    // code. Out-of-memory and missing-class errors are swallowed, leaving map null
                    // so the check below reports onError.
                    map = Bitmap2Util.getBitmapFromViewAtMost(context, view, DisplayUtil.dp2px(context, width.toFloat()), DisplayUtil.dp2px(context, height.toFloat()), widgetModel.codeBorder)
                }catch (e: OutOfMemoryError){
                }catch (e: NoClassDefFoundError){
                }

                if (map == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(_layoutRes, map)
                listener.onSuccess(this)
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }

        } else {
            var bitmapWidget: Bitmap? = null
            // The mask shape comes from the model's mask code, and the bitmap target is 200dp in
            // pixels. It rises to 260dp when both reported widget dimensions are at least the
            // pixel value of 160dp.
            var shape: Int = DataConfig.getDrawableShape(widgetModel.codeMask)
            val mWidthMinimum = DisplayUtil.dp2px(context, 160f)
            var dp200 = DisplayUtil.dp2px(context, 200f)
            if(widthWidget >= mWidthMinimum && heightWidget >= mWidthMinimum) {
                dp200 = DisplayUtil.dp2px(context, 260f)
            }
            Log.e(TAG, "width= $widthWidget, height= $heightWidget")
            // This uses the photo chosen above, so the random selection also applies to this style.
            val bm = getBitmapPhoto(context, photo, dp200)
            if (bm != null) {
                try {
                    // The photo is masked into a square of dp200 by dp200 pixels whatever the
                    // widget's aspect ratio.
                    bitmapWidget = Bitmap2Util.drawBitmapWidthMaskDrawableV2(context, bm, shape, (dp200*1f).toInt(), (dp200*1f).toInt())
                }catch (e: OutOfMemoryError){}
                if(bitmapWidget == null) {
                    listener.onError()
                    return this
                }
                setImageViewBitmap(_layoutRes, bitmapWidget)
                listener.onSuccess(this)
            } else {
                // getBitmapPhoto returns null when decoding runs out of memory or the source
                // cannot be read.
                listener.onError()
            }
        }
        return this
    }

    /**
     * Each widget gets its own intent because the action is set to its id; the request code 101 is
     * shared, and extras do not count when PendingIntents are matched. On Android 12 and above a
     * mutability flag is required, so FLAG_MUTABLE is passed there and 0 below it.
     */
    private fun setupConfigIntent(viewId: Int, appWidgetId: Int){
        val actionIntent = Intent(context, FreeStyleExtActivity::class.java)
        actionIntent.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Read by FreeStyleExtActivity along with the widget id.
        bundle.putBoolean("update_widget", true)
        actionIntent.putExtras(bundle)
        actionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val actionPendingIntent: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) actionPendingIntent = PendingIntent.getActivity(context, 101, actionIntent, PendingIntent.FLAG_MUTABLE)
        else actionPendingIntent = PendingIntent.getActivity(context, 101, actionIntent, 0)
        setOnClickPendingIntent(viewId, actionPendingIntent)
    }
}
