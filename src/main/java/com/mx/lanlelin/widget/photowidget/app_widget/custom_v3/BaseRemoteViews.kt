/*
 * Packs bitmap helpers for photo app widgets into a RemoteViews subclass. They decode photos from
 * resources or files, push images into the widget's image views through Glide AppWidgetTarget, pad
 * the layout for each size class, round corners and save rendered bitmaps as PNG. Decoding runs in
 * two passes: a bounds-only decode fills outWidth and outHeight, a sample size is derived from
 * them, then the real decode runs. Subclasses override setupView and changeSize to build their own
 * layouts. No method here writes isLoadBitmapSuccess; callers set and read it.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_v3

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

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class BaseRemoteViews : RemoteViews {

    var TAG = javaClass.simpleName

    /**
     * load ảnh thành công hay không ?
     */
    var isLoadBitmapSuccess = false


    constructor(parcel: Parcel) : super(parcel)

    constructor(src: RemoteViews) : super(src)

    constructor(landscape: RemoteViews, portrait: RemoteViews) : super(landscape, portrait)

    constructor(packageName: String, layoutId: Int) : super(packageName, layoutId)


    /**
     * Scales by densityDpi over the 160 dpi baseline and returns an unrounded float; at 480 dpi
     * the factor is 3.0, so 10 dp gives 30 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * load ảnh background trong thu vien glide
     *
     * @param context
     * @param path           đường dẫn ảnh
     * @param width          width của ảnh,
     * @param height         height của ảnh,
     * @param widgetId       id của widget cần cập nhật
     */
    fun loadImageBackground(context: Context, path: String, width: Int, height: Int, widgetId: Int) {
        // The target writes the loaded image into R.id.iv_background of this RemoteViews and
        // updates only the widget with id widgetId, at the given pixel size.
        val target = AppWidgetTarget(context, width, height, R.id.iv_background,
                this@BaseRemoteViews as RemoteViews, widgetId)
        ImageUtils.loadImage(context, path, 20, target)
    }

    /**
     * load ảnh background trong thu vien glide
     *
     * @param context
     * @param idRes      hinh anh
     * @param widgetId   id của widget cần cập nhật
     */
    fun loadImageBackground(context: Context, idRes: Int, width: Int, height: Int, widgetId: Int) {
        val target = AppWidgetTarget(context, width, height, R.id.iv_background,
                this@BaseRemoteViews, widgetId)
        ImageUtils.loadImage(context, idRes, 20, target)
    }

    fun loadImageWidget(context: Context, bm: Bitmap, width: Int, height: Int, widgetId: Int) {
        // Defaults the destination view to R.id.iv_widget.
        loadImageWidget(context, bm, width, height, R.id.iv_widget, widgetId)
    }

    fun loadImageWidget(context: Context, bm: Bitmap, width: Int, height: Int, viewId: Int, widgetId: Int) {
        val target = AppWidgetTarget(context, width, height, viewId,
                this@BaseRemoteViews, widgetId)
        // Passes the application context, not the given one, so the load request is not bound to a
        // shorter-lived context.
        ImageUtils.loadImage(context.applicationContext, bm, 1, target)
    }

    /**
     * hien thi lai anh dua vao hinh thuc load nhe nhat co the
     *
     * @param bitmap hình ảnh
     * @param maxSize kích cỡ tối đa của bức ảnh
     */
    fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // Scales so the longer side becomes maxSize and keeps the aspect ratio; sizeHScale holds
        // the scaled short side in pixels, not a factor. For example, 4000x3000 with maxSize 1000
        // gives a factor of 0.25 and a 1000x750 result, and 3000x4000 gives 750x1000. A square
        // image takes the height branch.
        val width = bitmap.width
        val height = bitmap.height
        var sizeWScale: Float
        var sizeHScale: Float
        if (width > height) {
            if (maxSize < width) {
                sizeWScale = maxSize.toFloat() / width
                sizeHScale = sizeWScale * height
                return Bitmap.createScaledBitmap(bitmap, maxSize, sizeHScale.toInt(), true)
            }
        } else {
            if (maxSize < height) {
                sizeWScale = maxSize.toFloat() / height
                sizeHScale = sizeWScale * width
                return Bitmap.createScaledBitmap(bitmap, sizeHScale.toInt(), maxSize, true)
            }
        }
        // Reached when no side exceeds maxSize; a same-size scaled bitmap is still created rather
        // than the input being returned.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // Uses no filtering, unlike the public overload, which passes true.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
    }

    /**
     * Doubles a power-of-two factor while both half-dimensions divided by it still exceed the
     * request. For 4000x3000 with a 500x500 request, the halves are 2000x1500: 1 → 2 → 4, then 500
     * is not greater than 500, so the result is 4 and the decode is about 1000x750.
     */
    open fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    open fun calculateInSampleSizeNew(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int,
                                      size: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        return if (height > reqHeight || width > reqWidth) {
            // Divides the shorter side by size, so 4000x3000 with size 500 gives 3000/500 = 6; a
            // square uses width. If the short side is below size, the result is 0, and
            // BitmapFactory treats that as 1. The decoder rounds the value down to a power of two,
            // so 6 acts as 4.
            if (width > height) height / size else width / size
        } else 1
    }

    open fun decodeBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // In this pass decodeResource returns null and only fills options.outWidth and outHeight,
        // which calculateInSampleSize reads.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // inJustDecodeBounds must be false again, or this call would also return no bitmap.
        return BitmapFactory.decodeResource(res, resId, options)
    }

    fun decodeBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int, size: Int): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSizeNew(options, reqWidth, reqHeight, size)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The decoded bitmap goes through ExifUtil.rotateBitmap together with its path before it
        // is returned.
        return ExifUtil.rotateBitmap(path, BitmapFactory.decodeFile(path, options))
    }

    /**
     * Builds the views of the widget with the given id for a size in dp; each size class draws
     * its own, this base leaves the views as they are.
     */
    open fun setupView(appWidgetId: Int, width: Int, height: Int): RemoteViews = this

    /**
     * Pads the parent (sizes in dp) so the content keeps its shape in the cell: small and large
     * stay square, medium keeps 2:1, free style fills the cell.
     */
    open fun changeSize(context: Context, width: Int, height: Int, sizeType: SizeType) {
        // For a 100x150 dp cell in the large or small class, the bottom gets dp2px(50). For
        // 200x100, each side gets dp2px(100)/2, which leaves a centred square.
        when (sizeType) {
            SizeType.large, SizeType.small -> {
                if (width < height) {
                    setViewPadding(R.id.parent, 0, 0, 0, DisplayUtil.dp2px(context, height - width))
                } else {
                    val padding = DisplayUtil.dp2px(context, width - height) / 2
                    setViewPadding(R.id.parent, padding, 0, padding, 0)
                }
            }
            SizeType.medium -> {
                // A 200x150 dp cell gets 50 dp of bottom padding, leaving 200x100; if height is
                // below width/2, maxOf clamps the padding to 0.
                setViewPadding(R.id.parent, 0, 0, 0, DisplayUtil.dp2px(context, maxOf(height - width / 2, 0)))
            }
            SizeType.free_style -> {
                setViewPadding(R.id.parent, 0, 0, 0, 0)
            }
        }
    }

    fun getRoundedCornerBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        // The 6 px inset is used both as the mask area and as the source and destination crop, so
        // the outer 6 px border of the photo is dropped and left transparent.
        val rect = Rect(6, 6, bitmap.width - 6, bitmap.height - 6)
        val rectF = RectF(rect)
        val roundPx = DisplayUtil.dp2px(context, 20f)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = ContextCompat.getColor(context, R.color.white)
        canvas.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)

        // SRC_IN keeps bitmap pixels only where the white rounded rectangle was drawn, so the
        // corners outside the radius stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        val paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.style = Paint.Style.STROKE
        paint2.color = Color.YELLOW
        paint2.strokeWidth = 4.8f
        // Draws a yellow 4.8 px outline on the same rounded rectangle, over the masked photo.
        canvas.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint2)
        // The input bitmap is recycled, so callers must use only the returned copy from then on.
        bitmap.recycle()
        return output
    }

    fun getBitmapPhoto(context: Context, photo: Photo, maxSize: Int): Bitmap? {

        var inSampleSize: Int
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The resource id is looked up even for non-local photos; only the isLocal branches use
        // it.
        val idRes = DataConfig.getImageDrawableLink(photo.idLocalRes)
        if (photo.isLocal) {
            BitmapFactory.decodeResource(context.resources, idRes, options)
        } else {
            BitmapFactory.decodeFile(photo.path, options)
        }
        val height = options.outHeight
        val width = options.outWidth
        // Sampling happens only when both sides exceed maxSize. For 4000x3000 with maxSize 500,
        // inSampleSize is 3000/500 = 6, widthLow is 666 and heightLow is 500, and these go to
        // Bitmap2Util with maxSize.
        if (width > maxSize && height > maxSize) {
            if (width > height) {
                inSampleSize = height / maxSize
            } else {
                inSampleSize = width / maxSize
            }
            var widthLow = width / inSampleSize
            var heightLow = height / inSampleSize

            var bmICO: Bitmap? = null
            try {
                if (photo.isLocal)
                    bmICO = Bitmap2Util.decodeBitmapFromResource(context, idRes, widthLow, heightLow, maxSize)
                else
                    bmICO = Bitmap2Util.decodeBitmapFromPath(photo.path, widthLow, heightLow, maxSize)
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError during decoding is only printed, and the method then returns
                // null.
                e.printStackTrace()
            }

            return bmICO
        } else {
            // Small images, or images with only one side above maxSize, are decoded at full size
            // without options.
            return if (photo.isLocal) BitmapFactory.decodeResource(context.resources, idRes) else BitmapFactory.decodeFile(photo.path)
        }
    }

    fun saveWidgetToStorage(context: Context, bitmap: Bitmap, folder: String, name: String): File {
        // getDir creates the private folder if needed; Android prefixes its name with "app_".
        val directory = context.getDir("photo_widget", Context.MODE_PRIVATE)
        val fileFolder = File(directory, folder)
        if (!fileFolder.exists()) {
            fileFolder.mkdirs()
        }
        // An existing file with the same name is overwritten.
        val pathFile = File(fileFolder, "$name.png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(pathFile)
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            // Any failure is only printed; the File is still returned, even though it may be
            // missing or partly written.
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return pathFile
    }

    fun getMaximumWidgetBitmapMemory(context: Context): Float {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        // Multiplies the real screen size in pixels by 6.0; a 1080x2400 display gives 15,552,000.
        return (size.x * 6.0 * size.y).toFloat()
    }

    /**
     * hàm trả về khi load thành công hoặc thất bại
     */
    interface OnLoadWidgetListener {
        fun onError()
        fun onSuccess(remoteViews: RemoteViews)
        fun onInit(remoteViews: RemoteViews)
    }
}
