/*
 * Provides a RemoteViews base for photo widgets with helpers that decode, downsample, resize,
 * round and EXIF-rotate bitmaps, and that hand Glide loads to widget image views. The loaders wrap
 * this instance in an AppWidgetTarget, so Glide writes the result into a view of these RemoteViews
 * and pushes the update to the given widget id. The decode helpers use two passes: a bounds-only
 * decode fills outWidth and outHeight, a sample size is derived from them, and a second decode
 * reads the pixels. Subclasses such as the free-style widget call these helpers and report back
 * through OnLoadWidgetListener.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.target.AppWidgetTarget
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ExifUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

open class BaseRemoteViews: RemoteViews {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than this
     * base class's.
     */
    var TAG = this::class.java.simpleName

    constructor(parcel: Parcel?) : super(parcel)
    constructor(packageName: String?, layoutId: Int) : super(packageName, layoutId)
    constructor(landscape: RemoteViews?, portrait: RemoteViews?) : super(landscape, portrait)
    constructor(src: RemoteViews?) : super(src)

    /**
     * Scales by densityDpi over the 160 dpi baseline; at 480 dpi, 10dp gives 10 * 3 = 30px.
     */
    fun convertDpToPixel(
        dp: Float,
        context: Context
    ): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Glide loads the file into R.id.iv_background at width by height and then updates only the
     * widget with this id; the 20 is passed through to ImageUtils.loadImage unchanged.
     */
    fun loadImageBackground(context: Context, path: String, width: Int, height: Int, appWidgetId: Int){
        val appWidgetTarget = AppWidgetTarget(
            context,
            width,
            height,
            R.id.iv_background,
            this@BaseRemoteViews,
            *intArrayOf(appWidgetId)
        )
        ImageUtils.loadImage(context, path, 20, appWidgetTarget)
    }

    /**
     * Same as the path version but loads a drawable resource id.
     */
    fun loadImageBackground(context: Context, idRes: Int, width: Int, height: Int, appWidgetId: Int){
        val appWidgetTarget = AppWidgetTarget(
            context,
            width,
            height,
            R.id.iv_background,
            this@BaseRemoteViews,
            appWidgetId
        )
        ImageUtils.loadImage(context, idRes, 20, appWidgetTarget)
    }

    /**
     * Sends an already decoded bitmap through Glide into R.id.iv_widget, using the application
     * context.
     */
    fun loadImageWidget(context: Context, bm: Bitmap,  width: Int, height: Int, appWidgetId: Int) {
        val appWidgetTarget = AppWidgetTarget(
            context,
            width,
            height,
            R.id.iv_widget,
            this@BaseRemoteViews,
            appWidgetId
        )
        ImageUtils.loadImage(context.applicationContext, bm, 1, appWidgetTarget)
    }

    /**
     * Same as the previous overload, but the caller picks the target view id.
     */
    fun loadImageWidget(context: Context, bm: Bitmap,  width: Int, height: Int, viewId: Int, appWidgetId: Int) {
        val appWidgetTarget = AppWidgetTarget(
            context,
            width,
            height,
            viewId,
            this@BaseRemoteViews,
            appWidgetId
        )
        ImageUtils.loadImage(context.applicationContext, bm, 1, appWidgetTarget)
    }

    /**
     * Scales so the longer side equals maxSize, keeping the aspect ratio; 2000x1000 with maxSize
     * 500 gives scale 0.25 and 500x250. When the longer side already fits, it is scaled to its own
     * size. A square image goes through the height branch.
     */
    fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        var bitmap: Bitmap? = bitmap
        val width = bitmap!!.width
        val height = bitmap.height
        var scale = 1F
        if (width > height) {
            if (maxSize < width) {
                scale = maxSize.toFloat() / width.toFloat()
                val scaledWidth = maxSize.toFloat()
                val scaledHeight = height.toFloat() * scale
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth.toInt(), scaledHeight.toInt(), true)
            } else {
                bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    width,
                    height,
                    true
                )
            }
        } else {
            if (maxSize < height) {
                scale = maxSize.toFloat() / height.toFloat()
                val scaledWidth = width.toFloat() * scale
                val scaledHeight = maxSize.toFloat()
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth.toInt(), scaledHeight.toInt(), true)
            } else {
                bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    width,
                    height,
                    true
                )
            }
        }
        return bitmap
    }

    /**
     * Unfiltered scaling to an exact size, with no aspect-ratio handling.
     */
    private fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
    }

    /**
     * Example: a 4000x3000 image with a 500x500 request gives halves 2000x1500; the loop doubles 1
     * to 2 (2000,1500), then to 4 (1000,750), and stops at 500,375 because 500 is not above 500,
     * returning 4.
     */
    open fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Largest power of two that keeps both half dimensions above the requested size
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Unlike calculateInSampleSize, this divides the shorter side by size and ignores the
     * requested dimensions once either one is exceeded; a 4000x3000 image with size 720 gives 3000
     * / 720 = 4 through integer division.
     */
    open fun calculateInSampleSizeNew(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int, size: Int): Int {
        // Raw height and width of image
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Sample size from the smaller side of the image
            val imageSize = if(width > height) height else width
            inSampleSize = imageSize / size
        }
        return inSampleSize
    }

    /**
     * Uses calculateInSampleSize, so the decoded bitmap is downsampled only by powers of two.
     */
    open fun decodeBitmapFromResource(res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Uses calculateInSampleSizeNew, then passes the decoded bitmap to ExifUtil.rotateBitmap so
     * the returned image matches its EXIF orientation.
     */
    fun decodeBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int, size: Int): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSizeNew(options, reqWidth, reqHeight, size)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options)
        return ExifUtil.rotateBitmap(path, bitmap)
    }

    /**
     * Draws a white rounded rectangle inset 6px on every side with a 20dp corner radius, then
     * SRC_IN paints the source only where that shape is opaque, so the corners and the 6px margin
     * stay transparent. A 4.8px yellow stroke is then drawn along the same rounded outline.
     */
    fun getRoundedCornerBitmap(context: Context, bitmap: Bitmap): Bitmap? {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(6, 6, bitmap.width - 6, bitmap.height - 6)
        val rectF = RectF(rect)
        val dp20 = DisplayUtil.dp2px(context, 20F)
        val roundPx = dp20.toFloat()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = ContextCompat.getColor(context, R.color.white)
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        val paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.style = Paint.Style.STROKE
        paint2.color = Color.YELLOW
        paint2.strokeWidth = 4.8f
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint2)
        // The input bitmap is recycled here, so callers must use only the returned bitmap
        // afterwards.
        bitmap.recycle()
        return output
    }

    /**
     * Empty hook; subclasses override it to react to a new widget size.
     */
    open fun changeSize(context: Context, width: Int, height: Int, sizeType: SizeType) {
    }

    /**
     * Reads bounds from the drawable resource for local photos or from the file path otherwise. If
     * both sides exceed maxSize, the smaller integer ratio sets the target: 3000x2000 with maxSize
     * 500 gives ratios 6 and 4, so 750x500 is requested from Bitmap2Util. Otherwise the image is
     * decoded at full size.
     */
    fun getBitmapPhoto(context: Context, photo: Photo, maxSize: Int): Bitmap? {
        val imageDrawableLink = DataConfig.getImageDrawableLink(photo.idLocalRes)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        if(photo.isLocal) BitmapFactory.decodeResource(context.resources, imageDrawableLink, options)
        else BitmapFactory.decodeFile(photo.path, options)
        val height: Int = options.outHeight
        val width: Int = options.outWidth

        return if (width > maxSize && height > maxSize) {
            val widthRatio = width / maxSize
            val heightRatio = height / maxSize
            // Use the smaller ratio as the sample size
            val inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
            var bitmap: Bitmap? = null
            try {
                bitmap = if(photo.isLocal) Bitmap2Util.decodeBitmapFromResource(context, imageDrawableLink, width/inSampleSize, height/inSampleSize, maxSize)
                else Bitmap2Util.decodeBitmapFromPath(photo.path, width/inSampleSize, height/inSampleSize, maxSize)
            }catch (e: OutOfMemoryError){
                e.printStackTrace()
            }
            bitmap
        }else{
            if(photo.isLocal) BitmapFactory.decodeResource(context.resources, imageDrawableLink)
            else BitmapFactory.decodeFile(photo.path)
        }
    }

    /**
     * Multiplies the real screen size in pixels by 6; a 1080x2400 display gives 15,552,000.
     */
    fun getMaximumWidgetBitmapMemory(context: Context):Float {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = manager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return (size.x * 6.0 * size.y).toFloat()
    }

    /**
     * Callback contract for building a widget: onInit receives a placeholder view, onSuccess the
     * finished views, and onError signals that no image could be produced.
     */
    interface OnLoadWidgetListener {
        fun onInit(remoteViews: RemoteViews)
        fun onSuccess(remoteViews: RemoteViews)
        fun onError()
    }
}
