/*
 * Extends RemoteViews for photo widgets and is also a CoroutineScope on Dispatchers.IO tied to its
 * own Job. changeSize pads R.id.parent according to the SizeType. The load methods pass an image
 * source to ImageUtils together with a Glide AppWidgetTarget, which puts the result into
 * R.id.iv_background or R.id.iv_widget for one widget id. The decode helpers read bitmap bounds
 * first, choose an inSampleSize, then decode again; the path variant also runs the result through
 * ExifUtil.rotateBitmap.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ExifUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseRemoteViews : RemoteViews, CoroutineScope {
    /**
     * Taken from the runtime class, so each subclass reports its own simple name.
     */
    var TAG = javaClass.simpleName
    private var job = Job()

    constructor(parcel: Parcel?) : super(parcel)
    constructor(src: RemoteViews?) : super(src)
    constructor(landscape: RemoteViews?, portrait: RemoteViews?) : super(landscape, portrait)
    constructor(packageName: String?, layoutId: Int) : super(packageName, layoutId)

    /**
     * For large and small, a taller-than-wide size such as 100 x 150 gets bottom padding
     * dp2px(50). Otherwise the extra width is converted and split evenly, so 200 x 100 puts
     * dp2px(100) / 2 on the left and on the right, and equal sides also take this branch.
     */
    open fun changeSize(context: Context, width: Int, height: Int, sizeType: SizeType) {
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
                // Both height and width go through dp2px before the half width is subtracted,
                // as in the square branch.
                setViewPadding(
                    R.id.parent,
                    0,
                    0,
                    0,
                    DisplayUtil.dp2px(context, height) - DisplayUtil.dp2px(context, width) / 2
                )
            }
            // All four sides are set to zero, clearing any padding an earlier changeSize call put
            // on this view.
            SizeType.free_style -> {
                setViewPadding(R.id.parent, 0, 0, 0, 0)
            }
        }
    }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // densityDpi / 160 is the dp-to-pixel scale: at 480 dpi it is 3, so 10 dp gives 30 px,
        // returned unrounded.
        return dp * (metrics.densityDpi / 160f)
    }

    /**
     * The AppWidgetTarget writes the loaded image into R.id.iv_background of this RemoteViews and
     * pushes the update to the widget with the given id, sized to width x height.
     */
    fun loadImageBackground(context: Context, path: String, width: Int, height: Int, id: Int) {
        ImageUtils.loadImage(
            context,
            path,
            20,
            AppWidgetTarget(context, width, height, R.id.iv_background, this, id),
        )
    }

    fun loadImageBackground(context: Context, idRes: Int, width: Int, height: Int, id: Int) {
        ImageUtils.loadImage(
            context,
            idRes,
            20,
            AppWidgetTarget(context, width, height, R.id.iv_background, this, id),
        )
    }

    /**
     * Loads from an in-memory Bitmap and targets R.id.iv_widget instead of the background view.
     */
    fun loadImageWidget(context: Context, bm: Bitmap, width: Int, height: Int, id: Int) {
        ImageUtils.loadImage(
            context,
            bm,
            20,
            AppWidgetTarget(context, width, height, R.id.iv_widget, this, id),
        )
    }

    // Scales down so the longer side is at most maxSize; smaller bitmaps keep their size
    fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        // The longer side is cut to maxSize and the ratio is kept, so 4000 x 3000 with maxSize
        // 1000 becomes 1000 x 750. Square bitmaps take the height branch.
        if (width > height) {
            if (maxSize < width) {
                return Bitmap.createScaledBitmap(bitmap, maxSize, (height * (maxSize.toFloat() / width)).toInt(), true)
            }
        } else if (maxSize < height) {
            return Bitmap.createScaledBitmap(bitmap, (width * (maxSize.toFloat() / height)).toInt(), maxSize, true)
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Stretches to the exact size without filtering, ignoring the aspect ratio.
     */
    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

    open fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // For example, 4000 x 3000 requested as 500 x 500 halves to 2000 x 1500. The loop doubles
        // the factor to 2, then 4, and stops because 1500 / 4 = 375 is not above 500, so the image
        // decodes at about 1000 x 750.
        if (height > reqHeight || width > reqWidth) {

            // Half height and width of image
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                && halfWidth / inSampleSize > reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    open fun calculateInSampleSizeNew(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
        size: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // The shorter side is divided by size: 4000 x 3000 with size 500 gives 6. A shorter
            // side below size gives 0, and a size of 0 throws ArithmeticException.
            inSampleSize = if (width > height) {
                height
            } else {
                width
            }
            inSampleSize /= size
        }
        return inSampleSize
    }

    open fun decodeBitmapFromResource(
        res: Resources?,
        resId: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, and its return
        // value is ignored.
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The same options object carries the computed inSampleSize into this real decode.
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * size is the divisor for the shorter side in calculateInSampleSizeNew. reqWidth and reqHeight
     * only decide whether any subsampling happens.
     */
    fun decodeBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int, size: Int): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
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
     * Coroutines launched from this scope run on the IO dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
}
