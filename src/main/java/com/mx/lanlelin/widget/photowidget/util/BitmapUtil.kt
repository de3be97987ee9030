/*
 * Builds ARGB_8888 bitmaps for widgets: plain rounded rectangles, images masked to rounded
 * rectangles, PNG files on disk, and off-screen renderings of views. The view path measures and
 * lays out a view, draws it into a new bitmap, and passes that bitmap to getRoundedCornerBitmap.
 * getRoundedCornerBitmap crops it to an inset rounded rect and calls drawBorder3, which clips the
 * same canvas to a ring and paints the border_22 drawable there. getRoundedCornerBitmap recycles
 * the bitmap it receives, so callers must use only the returned bitmap afterwards.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Debug
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

/**
 * Besides TAG, holds no state; each method makes its own Paint, and only drawBorder3 and
 * getRoundedCornerBitmap2 draw on a canvas passed in by the caller.
 */
object BitmapUtil {
    private var TAG = javaClass.simpleName

    /**
     * decodeResource returns null when the resource cannot be decoded; the non-null Bitmap return
     * type turns that case into a NullPointerException here.
     */
    fun getBitmap(context: Context, idRes: Int): Bitmap =
        BitmapFactory.decodeResource(context.resources, idRes);

    /**
     * ARGB_8888 keeps an alpha channel so that rounded corners can stay transparent; it costs 4
     * bytes per pixel, so 500x500 takes 1,000,000 bytes.
     */
    fun createBitmap(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /**
     * A new bitmap starts fully transparent, so only the anti-aliased rounded rect of radius
     * corner gets colour; with corner 0 the whole width x height area is filled.
     */
    fun createBitmap(context: Context, width: Int, height: Int, color: Int, corner: Int, alpha:Int = 255): Bitmap {
        val bm: Bitmap = createBitmap(width, height)
        val cv = Canvas(bm)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val roundPx: Int = corner
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = color
        // Must come after setting color, because assigning color also replaces the alpha; alpha
        // 128 over an opaque colour gives about half opacity.
        paint.alpha = alpha
        cv.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)
        return bm
    }

    /**
     * Stretches the whole source onto width x height without keeping the aspect ratio, so a
     * 200x100 image drawn into 100x100 is squeezed horizontally; alpha affects both the mask and
     * the image draw.
     */
    fun createBitmap(context: Context, bitmap: Bitmap, width: Int, height: Int, corner: Int, alpha:Int = 255): Bitmap {
        val bm: Bitmap = createBitmap(width, height)
        val cv = Canvas(bm)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val size = Math.min(bitmap.width, bitmap.height)
        val rectSrc = Rect(0, 0, bitmap.width, bitmap.height)
        val roundPx: Int = corner
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = Color.parseColor("#ffffff")
        paint.alpha = alpha
        cv.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)
        // Set only after the white mask is drawn: SRC_IN keeps image pixels only where the mask
        // has alpha, which cuts the image to the rounded shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        cv.drawBitmap(bitmap, rectSrc, rect, paint)
        return bm
    }

    /**
     * Errors are printed and not thrown, and the File is returned either way, so callers have to
     * check the file itself to learn whether the PNG was written.
     */
    fun saveBitmapToStorage(context: Context, bitmap: Bitmap, path: String): File {
        val file = File(path)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // fos stays null if opening the stream failed; closing in finally releases the
                // stream even when compress throws.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * AT_MOST with the display size lets the wrap_content view take its natural size, capped at
     * the screen; a measured width or height of 0 makes Bitmap.createBitmap throw.
     */
    fun getBitmapFromViewAtMost(ctx: Context, view: View): Bitmap {
        // Replaces whatever layout params the view already had.
        view.setLayoutParams(ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        val metrics = ctx.resources.displayMetrics
        android.util.Log.d("->>>>","wpx="+metrics.widthPixels+"/ hpx="+metrics.heightPixels)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
        android.util.Log.d("->>>>","wgm="+view.measuredWidth+"/ hgm="+view.measuredHeight+
                "/ "+metrics.density + "/ "+metrics.densityDpi)

        // Positions the view at the origin, so it draws into the bitmap's top-left corner.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(c)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(c)

        return getRoundedCornerBitmap(ctx, bitmap, false)
    }

    /**
     * The output is forced to w x h, not the measured size; only the width is capped to the screen
     * and the height is not checked.
     */
    fun getBitmapFromViewAtMost(ctx: Context, view: View, w: Int, h: Int): Bitmap {
        view.setLayoutParams(ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        val metrics = ctx.resources.displayMetrics

        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))

        var ww = w.toFloat()
        var hh = h.toFloat()

        // Shrink to the screen width, keeping the aspect ratio
        if (ww > metrics.widthPixels) {
            // Keeps w:h constant: w=1200, h=600 on a 1080-pixel-wide screen gives 1080/(1200/600)
            // = 540, so the bitmap is 1080x540.
            hh = (metrics.widthPixels / (ww / hh))
            ww = metrics.widthPixels.toFloat()
        }

        view.layout(0,0,ww.toInt(),hh.toInt())
        val bitmap = Bitmap.createBitmap(ww.toInt(),hh.toInt(), Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(c)
        // true selects the larger free-style padding of 10 or 8.
        return getRoundedCornerBitmap(ctx, bitmap, true)
    }

    /**
     * Copies the bitmap 1:1 into a same-size bitmap limited to a padded rounded rect with 16dp
     * corners, then adds the border ring. Padding is 10 for free style when both sides are at
     * least 500, 8 for smaller free style and 6 otherwise; for example, a 400x600 free-style
     * bitmap gets rect (8,8,392,592).
     */
    fun getRoundedCornerBitmap(context: Context, bitmap: Bitmap, isFreeStyle: Boolean = false): Bitmap {
        val bm: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val cv = Canvas(bm)
        val padding = if (isFreeStyle) {
            if (bitmap.width >= 500 && bitmap.height >= 500) 10
            else 8
        } else {
            6
        }

        val paint = Paint()
        val rect = Rect(0 + padding, 0 + padding, bitmap.width-padding, bitmap.height-padding)
        val rectF = RectF(rect)
        val roundPx = DisplayUtil.dp2px(context, 16f)
        paint.isAntiAlias = true
        cv.drawARGB(0, 0, 0, 0)
        paint.color = ContextCompat.getColor(context, R.color.white)
        cv.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Source and destination are the same rect, so pixels keep their positions with no
        // scaling, and only the inset area is copied.
        cv.drawBitmap(bitmap, rect, rect, paint);
        android.util.Log.e("------", "getRoundedCornerBitmap2")
        // drawBorder3 clips cv without restoring it, so this must be the last drawing on cv.
        drawBorder3(context, cv, bm, rect, rectF, roundPx, isFreeStyle)
        // The input bitmap is invalid after this call.
        bitmap.recycle()

        return bm

    }

    /**
     * Makes a mutable copy of bitmap and paints a white rounded rect over its padded area; the
     * border goes onto the caller's canvas cv, sized by the original bitmap, and not onto the
     * returned copy.
     */
    fun getRoundedCornerBitmap2(context: Context, cv: Canvas, bitmap: Bitmap, isFreeStyle: Boolean = false): Bitmap {
        val bm: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val cv2 = Canvas(bm)
        val padding = if (isFreeStyle) {
            if (bitmap.width >= 500 && bitmap.height >= 500) 10
            else 8
        } else {
            6
        }

        val paint = Paint()
        val rect = Rect(0 + padding, 0 + padding, bitmap.width-padding, bitmap.height-padding)
        val rectF = RectF(rect)
        val roundPx = DisplayUtil.dp2px(context, 16f)
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.white)
        cv2.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        drawBorder3(context, cv, bitmap, rect, rectF, roundPx, isFreeStyle)
        return bm
    }

    /**
     * Strokes a rounded outline into an off-screen bitmap, 8px wide at inset 10 for free style or
     * 6px at inset 6 otherwise. It draws border_13 stretched over it with SRC_IN so the image
     * appears only along the stroke, then composites the result onto cv.
     */
    private fun drawBorder(
        context: Context,
        cv: Canvas,
        bitmap: Bitmap,
        rect: Rect,
        rectF: RectF,
        roundPx: Int,
        isFreeStyle: Boolean
    ) {
        val bm: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val cv2 = Canvas(bm)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = if (isFreeStyle) 8f else 6f
        val padding = if (isFreeStyle) 10f else 6f
        val rectMask = RectF()
        rectMask.right = (bitmap.width-padding)
        rectMask.bottom = (bitmap.height-padding)
        rectMask.left = padding
        rectMask.top = padding
        cv2.drawRoundRect(rectMask, roundPx.toFloat(), roundPx.toFloat(), paint);
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val bitmap2 = BitmapFactory.decodeResource(context.resources, R.drawable.border_13);
        var height2 = bitmap2.height.toFloat()
        var width2 = bitmap2.width.toFloat()
        // Shrinks one side of the border image by the target's aspect ratio: a 600x300 target and
        // a 200x200 image give height2 = 200*300/600 = 100.
        if (bitmap.width > bitmap.height) {
            height2 = (bitmap2.height * bitmap.height).toFloat() / bitmap.width
        } else if (bitmap.width < bitmap.height) {
            width2 = (bitmap2.width * bitmap.width).toFloat() / bitmap.height
        }
        val rect2 = Rect(0, 0, bitmap2.width, bitmap2.height)
        val rectMask2 = Rect(0, 0, bitmap.width, bitmap.height)
        android.util.Log.e(TAG,"src= "+width2+","+height2+
                "/ dst= "+bm.width+","+bm.height+"/ bitmap= "+bitmap.width+","+bitmap.height)
        val paintMask = Paint()
        paintMask.isAntiAlias = true
        cv2.drawBitmap(bitmap2, rect2, rectMask2, paint)
        android.util.Log.e(TAG,"bmUtil3 "+Formatter.formatFileSize(context, bm.byteCount.toLong()) +
                bm.width+"/"+bm.height)
        val bmResized1 = Bitmap.createScaledBitmap(bm, bitmap.width, bitmap.height, true)
        cv.drawBitmap(bmResized1, rectMask2, rectMask2, paintMask);
    }

    /**
     * Fills the rounded rect with the default fill style, draws border_22 over it with SRC_IN so
     * the image appears only inside that shape, then draws the result onto cv with a normal paint.
     */
    private fun drawBorder2(
        context: Context,
        cv: Canvas,
        bitmap: Bitmap,
        rect: Rect,
        rectF: RectF,
        roundPx: Int
    ) {
        val bm: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val cv2 = Canvas(bm)
        val paint = Paint()
        paint.isAntiAlias = true
        cv2.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint);
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val bitmap2 = BitmapFactory.decodeResource(context.resources, R.drawable.border_22);
        val rect2 = Rect(0, 0, bitmap2.width, bitmap2.height)
        val rect3 = Rect(0, 0, bm.width, bm.height)

        val paint2 = Paint()
        paint2.isAntiAlias = true
        cv2.drawBitmap(bitmap2, rect2, rect3, paint)

        android.util.Log.e(TAG,"bmUtil3 "+Formatter.formatFileSize(context, bm.byteCount.toLong()))
        val bmResized1 = Bitmap.createScaledBitmap(bm, bitmap.width, bitmap.height, false)
        cv.drawBitmap(bmResized1, rect3, rect3, paint2);

    }

    /**
     * Draws the border image onto the canvas, clipped to the ring between
     * the padded inner rounded rect and the outer bounds of the bitmap.
     */
    private fun drawBorder3(
        context: Context,
        cv: Canvas,
        bitmap: Bitmap,
        rect: Rect,
        rectF: RectF,
        roundPx: Int,
        isFreeStyle: Boolean = false
    ) {
        android.util.Log.e("------", "drawBorder3")
        val paint2 = Paint()
        paint2.isAntiAlias = true
        val bitmap2 = BitmapFactory.decodeResource(context.resources, R.drawable.border_22);
        val rect2 = Rect(0, 0, bitmap2.width, bitmap2.height)
        val rect3 = Rect(0, 0, bitmap.width, bitmap.height)

        // Sets the ring's inner edge inset to 10 for free style and 6 otherwise, whatever the
        // bitmap size.
        val padding = if (isFreeStyle) 10f else 6f
        android.util.Log.e("------", "padding= "+padding)
        val rectMask3 = RectF()
        rectMask3.right = (bitmap.width-padding)
        rectMask3.bottom = (bitmap.height-padding)
        rectMask3.left = padding
        rectMask3.top = padding

        android.util.Log.e("------", "bm= "+bitmap.width+"/ "+bitmap.height)
        val clipPath = Path()
        val outRadius = DisplayUtil.dp2px(context, 16f)
        // The outer rounded rect uses a radius larger by the border value; if dp2px returns 32,
        // the outer corners use 35, or 38 for free style.
        val border = if (isFreeStyle) 6 else 3
        val interRadius = outRadius + border
        clipPath.addRoundRect(rectMask3, outRadius.toFloat(), outRadius.toFloat(), Path.Direction.CW)
        // The two contours wind in opposite directions, so under the default winding fill rule
        // their overlap cancels and the path covers only the ring between the inset rect and the
        // full bounds.
        clipPath.addRoundRect(RectF(0F,0F,bitmap.width.toFloat(),bitmap.height.toFloat()), interRadius.toFloat(), interRadius.toFloat(), Path.Direction.CCW)

        // Intersects cv's clip with the ring and is never restored, so any later drawing on cv is
        // also limited to the ring.
        cv.clipPath(clipPath)
        // A null source rect stretches the whole border image over the full bitmap, and a null
        // paint draws it with default settings; the clip leaves only the ring visible.
        cv.drawBitmap(bitmap2, null, rect3, null);
    }

    /**
     * Logs native heap and Java runtime memory in megabytes to two decimals.
     */
    fun logHeap() {
        val allocated =
            (Debug.getNativeHeapAllocatedSize() / (1024 * 1024)) as Long
        val available =
            (Debug.getNativeHeapSize() / 1048576.0) as Double
        val free =
            (Debug.getNativeHeapFreeSize() / 1048576.0) as Double
        val formatter = DecimalFormat()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        android.util.Log.e("tag","debug. ===Heap====Heap======Heap====Heap====Heap=====")
        android.util.Log.e("tag","debug.heap native: allocated " + formatter.format(allocated) + "MB of " + formatter.format(available) + "MB (" + formatter.format(free) + "MB free)")
        android.util.Log.e("tag","debug.memory: allocated: " + formatter.format(Runtime.getRuntime().totalMemory() / 1048576.0) + "MB of " + formatter.format(Runtime.getRuntime().maxMemory() / 1048576.0) + "MB (" + formatter.format(Runtime.getRuntime().freeMemory() / 1048576.0) + "MB free)")
    }

}
