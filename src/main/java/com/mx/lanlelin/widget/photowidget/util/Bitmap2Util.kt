/*
 * Bitmap helpers for a photo widget: rendering a view off-screen into a bitmap, rounding its
 * corners and laying a border image over the edge, masking a photo through a drawable shape with a
 * centered crop, decoding files or resources at a reduced sample size, and logging heap usage. The
 * three view-capture methods measure, lay out and draw the view into a new ARGB_8888 bitmap, then
 * pass it to getRoundedCornerBitmap. getRoundedCornerBitmap clips the image to an inset rounded
 * rectangle, optionally calls drawBorder3, and recycles its input. The mask methods draw the mask
 * drawable scaled to the target size first, then draw the photo over it with SRC_IN, so the photo
 * shows only where the mask is opaque. The object keeps no state apart from its log tag.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Debug
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.type.SizeType

import java.text.DecimalFormat

object Bitmap2Util {
    /**
     * Holds the object's simple class name; only drawBitmapWidthMaskDrawableV2 logs with it, and
     * the other log calls use literal tags.
     */
    private val TAG = javaClass.simpleName

    /**
     * 获取bitmap
     */
    fun getBitmap(context: Context, idRes: Int): Bitmap {
        val resources: Resources = context.resources
        // Decodes at full resolution with default options and no sampling; BitmapFactory yields
        // null for resources it cannot decode, such as vector XML, which getBitmapDrawable can
        // rasterize instead.
        val bm = BitmapFactory.decodeResource(resources, idRes)
        return bm
    }

    /**
     * Captures the view at its wrap-content size, bounded by the screen, and returns a rounded
     * copy with padding 6 and an optional border; the intermediate capture is recycled inside
     * getRoundedCornerBitmap.
     */
    fun getBitmapFromView(
        ctx: Context,
        view: View,
        codeBorder: Int,
        sizeType: SizeType = SizeType.small
    ): Bitmap? {
        // Replacing the layout params with wrap-content lets the AT_MOST specs below give the view
        // its content size, capped at the screen size.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val displayMetrics = ctx.resources.displayMetrics
        val w = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.widthPixels,
            View.MeasureSpec.AT_MOST
        )
        val h = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.heightPixels,
            View.MeasureSpec.AT_MOST
        )
        //measure设置后，自定义View的长和宽将获得确定的值
        view.measure(w, h)
        // Laying out at the origin makes draw() paint into the bitmap starting at (0,0);
        // Bitmap.createBitmap throws if the measured width or height is 0.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var bitmap: Bitmap? = null
        bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap!!)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)

        // false selects the fixed 6px inset, and sizeType is passed on to pick the border
        // resource.
        return getRoundedCornerBitmap(ctx, bitmap!!, false, codeBorder, sizeType)
    }

    fun getBitmapFromViewAtMost(
        ctx: Context,
        view: View,
        codeBorder: Int,
        sizeType: SizeType = SizeType.small
    ): Bitmap? {
        // This method matches getBitmapFromView step for step; the only difference is that it
        // installs ConstraintLayout params instead of RecyclerView params.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val displayMetrics = ctx.resources.displayMetrics
        val w = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.widthPixels,
            View.MeasureSpec.AT_MOST
        )
        val h = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.heightPixels,
            View.MeasureSpec.AT_MOST
        )
        //measure设置后，自定义View的长和宽将获得确定的值
        view.measure(w, h)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var bitmap: Bitmap? = null
        bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap!!)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)

        return getRoundedCornerBitmap(ctx, bitmap!!, false, codeBorder, sizeType)
    }

    /**
     * Captures the view at an explicit w×h size instead of its measured size, and scales it down
     * only when w is wider than the screen.
     */
    fun getBitmapFromViewAtMost(ctx: Context, view: View, w: Int, h: Int, codeBorder: Int): Bitmap? {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val displayMetrics = ctx.resources.displayMetrics
        // The view is still measured against the screen so its children get sizes, but the bitmap
        // size below comes from w and h, not from this measurement.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                displayMetrics.heightPixels,
                View.MeasureSpec.AT_MOST
            )
        )

        var bmW = w.toFloat()
        var bmH = h.toFloat()
        // Only the width is clamped, and the height follows the same aspect ratio; for example,
        // w=2160 and h=1080 on a 1080px-wide screen give bmW=1080, ratio 2 and bmH=540. A height
        // taller than the screen is left as it is.
        if (bmW > displayMetrics.widthPixels) {
            bmW = displayMetrics.widthPixels.toFloat()
            val ratio = w.toFloat() / h.toFloat()
            bmH = bmW / ratio
        }
        // The view is laid out at the chosen size even when that differs from its measured size.
        view.layout(0, 0, bmW.toInt(), bmH.toInt())
        var bitmap = Bitmap.createBitmap(
            bmW.toInt(),
            bmH.toInt(), Bitmap.Config.ARGB_8888
        )
        var canvas = Canvas(bitmap!!)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)

        // true makes this free-style: the inset is 10px when both sides are at least 500px and 8px
        // otherwise, and the border size type falls back to small.
        return getRoundedCornerBitmap(ctx, bitmap!!, true, codeBorder)
    }

    /**
     * 获取圆角图片
     *
     * @param bitmap  要转换的图片
     * @return 圆角图片
     */
    fun getRoundedCornerBitmap(
        context: Context,
        bitmap: Bitmap,
        isFreeStyle: Boolean = false,
        codeBorder: Int = 0,
        sizeType: SizeType = SizeType.small
    ): Bitmap {
        // The output is the same size as the input and starts fully transparent, so the strip left
        // by the inset stays see-through.
        val output = Bitmap.createBitmap(
            bitmap.width, bitmap
                .height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        // Inset in pixels on every side; for example, a free-style 600×600 image gets 10, giving
        // rect (10,10,590,590), a free-style 400×600 image gets 8, and any image that isn't
        // free-style gets 6.
        val padding = if (isFreeStyle) {
            if (bitmap.width >= 500 && bitmap.height >= 500) 10 else 8
        } else 6
        val paint = Paint()
        val rect = Rect(
            0 + padding, 0 + padding,
            bitmap.width - padding,
            bitmap.height - padding
        )
        val rectF = RectF(rect)
        // The corner radius is 16dp converted to pixels, so the rounding looks the same size on
        // screens of any density.
        val roundPx = DisplayUtil.dp2px(context, 16f)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = ContextCompat.getColor(context, R.color.white)
        // The white rounded rectangle acts as a mask: under the SRC_IN mode set next, only its
        // alpha decides where later pixels survive.
        canvas.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Source and destination rects are the same, so the photo is not scaled; it is only
        // clipped to the rounded shape, and its outer padding strip is dropped.
        canvas.drawBitmap(bitmap, rect, rect, paint)

        // A codeBorder of 0 means no border; any other value is resolved to a drawable through
        // DataConfig.getBorderLink.
        if (codeBorder != 0) {
            drawBorder3(
                context,
                canvas,
                output,
                rect,
                rectF,
                roundPx,
                isFreeStyle,
                codeBorder,
                sizeType
            )
        }
        // The input bitmap is recycled here, so callers must not draw or reuse the bitmap they
        // passed in.
        bitmap.recycle()
        return output
    }

    /**
     * Draws the border image only over the ring between the rounded photo and the bitmap's outer
     * edge, using a clip path, so the photo itself stays uncovered.
     */
    private fun drawBorder3(
        context: Context, cv: Canvas,
        bitmap: Bitmap, rect: Rect,
        rectF: RectF, roundPx: Int, isFreeStyle: Boolean = false,
        codeBorder: Int = 0,
        sizeType: SizeType = SizeType.small
    ) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        //画边框
        val link = DataConfig.getBorderLink(codeBorder, false, sizeType)
        val bitmapBorder = BitmapFactory.decodeResource(context.resources, link)
        val rectBorderSrc =
            Rect(0, 0, bitmapBorder.width, bitmapBorder.height)
        val rectBorderDes =
            Rect(0, 0, bitmap.width, bitmap.height)
        // Recomputes the same inset as getRoundedCornerBitmap from the output size, which equals
        // the input size, so the inner clip edge lines up with the photo's rounded edge.
        val padding = if (isFreeStyle) {
            if (bitmap.width >= 500 && bitmap.height >= 500) {
                10f
            } else 8f
        } else 6f
        Log.e("------", "padding= $padding")
        val rectF2 = RectF()
        rectF2.right = (bitmap.width - padding)
        rectF2.bottom = (bitmap.height - padding)
        rectF2.left = padding
        rectF2.top = padding

        Log.e("------", "bm= ${bitmap.width}/ ${bitmap.height}")

        val paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.isFilterBitmap = true
        paint2.isDither = true
        val path = Path()
        val roundPx2 = DisplayUtil.dp2px(context, 16f)
        // The outer corner radius is 3px larger, or 6px for free-style, than the inner radius.
        val roundPx3 = roundPx2 + if (isFreeStyle) 6 else 3
        // The inner rect is added clockwise and the outer rect counter-clockwise; under Path's
        // default winding fill, points inside both sum to zero and are excluded. The clip is
        // therefore only the ring between the two shapes.
        path.addRoundRect(rectF2, roundPx2.toFloat(), roundPx2.toFloat(), Path.Direction.CW)
        path.addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), roundPx3.toFloat(), roundPx3.toFloat(), Path.Direction.CCW)
        // The clip stays on the caller's canvas because it is never saved or restored; that canvas
        // is discarded once getRoundedCornerBitmap returns.
        cv.clipPath(path)
        // A null source rect means the whole border bitmap is stretched to fill the output,
        // clipped to the ring.
        cv.drawBitmap(bitmapBorder, null, rectBorderDes, null)
    }





    fun getBitmapDrawable(context: Context, drawable: Int): Bitmap {
        // The !! throws if the id resolves to no drawable.
        val drawable = ContextCompat.getDrawable(context, drawable)!!
        val result = drawableToBitmap(drawable)
        return result
    }

    /**
     * Returns a BitmapDrawable's own backing bitmap instead of a new one, so recycling the result
     * also affects that drawable; any other drawable is rasterized at its intrinsic size.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // 取 drawable 的长宽
        val bitmap: Bitmap?
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Drawables with no intrinsic size, such as plain colors, report -1 and get a 1×1 bitmap.
        bitmap = if (w <= 0 || h <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap!!)
        // setBounds changes the drawable's own bounds, and the drawable keeps them after this
        // call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * The result keeps the source's aspect ratio and is not padded to width×height. For example,
     * 400×200 into 100×100 scales by 0.25 and gives 100×50; the centering translation is dropped
     * because createBitmap places the result at the origin.
     */
    fun scaleBitmap(bitmap: Bitmap,
                       width: Int, height: Int): Bitmap? {
        val matrix = Matrix()
        val rectSrc = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val rectDst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Fit the source into the target size, centered and keeping the aspect ratio
        matrix.setRectToRect(rectSrc, rectDst, Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width,
            bitmap.height, matrix, true
        )
    }

    /**
     * Delegates to the V2 variant with a 144dp width, so the output height follows the mask's
     * aspect ratio rather than being fixed.
     */
    fun drawBitmapWidthMaskDrawable(context: Context, bitmap: Bitmap, drawable: Int): Bitmap {
        val bt = drawBitmapWidthMaskDrawableV2(context, bitmap, drawable,
            DisplayUtil.dp2px(context, 144f), DisplayUtil.dp2px(context, 144f))
        return bt
    }

    /**
     * Stretches the mask to width×height, then uses SRC_IN to fill it with a centered square crop
     * of the photo. When width and height differ, that square crop is stretched to fit.
     */
    fun drawBitmapWidthMaskDrawable(context: Context, bitmap: Bitmap, drawable: Int, width: Int, height: Int): Bitmap {
        var pp = ContextCompat.getDrawable(context, drawable)!!
        var bb = drawableToBitmap(pp)

        val newBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val cv = Canvas(newBm)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = ContextCompat.getColor(context, R.color.white)

        val srcWithBoderRect = Rect(0, 0, bb.width, bb.height)
        val dstWithBoderRect = Rect(0, 0, newBm.width, newBm.height)
        cv.drawBitmap(bb, srcWithBoderRect, dstWithBoderRect, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val rectLeft = getLeftBm(bitmap, SizeType.small)
        val rectRight = getRightBm(bitmap, SizeType.small)
        val rectTop = getTopBm(bitmap, SizeType.small)
        val rectBottom = getBottomBm(bitmap, SizeType.small)
        val srcBmRect = Rect(rectLeft, rectTop, rectRight, rectBottom)
        cv.drawBitmap(bitmap, srcBmRect, dstWithBoderRect, paint)

        return newBm
    }

    /**
     * Together with getRightBm, getTopBm and getBottomBm, returns one edge of a centered crop.
     * Small is a square; medium is a 2:1 strip. Any other type returns 0 for every edge, giving an
     * empty rect.
     */
    private fun getLeftBm(src: Bitmap, type: SizeType): Int {
        val srcW = src.width
        val srcH = src.height
        if (type == SizeType.small) {
            val size = if (srcW > srcH) srcH else srcW
            // The square side is the shorter dimension; for example, 800×600 gives left 100, right
            // 700, top 0 and bottom 600.
            return if (srcW > srcH) (srcW - size) / 2 else 0
        } else if (type == SizeType.medium) {
            // For example, 1000×300 is wider than 2:1, so left is (1000-600)/2=200 and right is
            // 800, giving a 600×300 crop. Integer division truncates odd remainders.
            return if (srcW / 2 > srcH) (srcW - srcH * 2) / 2 else 0
        }
        return 0
    }

    private fun getRightBm(src: Bitmap, type: SizeType): Int {
        val srcW = src.width
        val srcH = src.height
        if (type == SizeType.small) {
            val size = if (srcW > srcH) srcH else srcW
            return if (srcW > srcH) srcW - (srcW - size) / 2 else srcW
        } else if (type == SizeType.medium) {
            return if (srcW / 2 > srcH) srcW - (srcW - srcH * 2) / 2 else srcW
        }
        return 0
    }

    private fun getTopBm(src: Bitmap, type: SizeType): Int {
        val srcW = src.width
        val srcH = src.height
        if (type == SizeType.small) {
            val size = if (srcW > srcH) srcH else srcW
            return if (srcH > srcW) (srcH - size) / 2 else 0
        } else if (type == SizeType.medium) {
            // This uses >= where getLeftBm uses >, but when srcH equals srcW/2 the top is 0 either
            // way.
            return if (srcH >= srcW/2) (srcH - srcW / 2) / 2 else 0
        }
        return 0
    }

    private fun getBottomBm(src: Bitmap, type: SizeType): Int {
        val srcW = src.width
        val srcH = src.height
        if (type == SizeType.small) {
            val size = if (srcW > srcH) srcH else srcW
            return if (srcH > srcW) srcH - (srcH - size) / 2 else srcH
        } else if (type == SizeType.medium) {
            return if (srcH >= srcW/2) srcH - (srcH - srcW / 2) / 2 else srcH
        }
        return 0
    }

    /**
     * The output width is the requested width, and the output height is derived from the mask's
     * aspect ratio. The photo is then center-cropped to the output's aspect ratio and drawn inside
     * the mask.
     */
    fun drawBitmapWidthMaskDrawableV2(context: Context, bitmap: Bitmap, drawable: Int, width: Int, height: Int): Bitmap {
        var pp = ContextCompat.getDrawable(context, drawable)!!
        var bb = drawableToBitmap(pp)


        var resBm = bb

        val srcW = resBm.width
        val srcH = resBm.height


        var bmW = width.toFloat()
        var bmH = height.toFloat()
        // The height argument is used only for a square mask; otherwise the height is width
        // divided by the mask ratio, so a 300×200 mask with width 432 gives a 432×288 output.
        if (bb.width == bb.height) {
            bmH = height.toFloat()
        }
        else {
            val ratio = bb.width.toFloat() / bb.height.toFloat()
            bmH = width.toFloat() / ratio
        }
        Log.e(TAG, "sizeWidth= $bmW, sizeHeight= $bmH, w= $width, h= $height, bmW=${bb.width}, bmH= ${bb.height}")


        val newBm = Bitmap.createBitmap(bmW.toInt(), bmH.toInt(), Bitmap.Config.ARGB_8888)
        val cv = Canvas(newBm)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = ContextCompat.getColor(context, R.color.white)

        val srcWithBoderRect = Rect(0, 0, bb.width, bb.height)
        val dstWithBoderRect = Rect(0, 0, newBm.width, newBm.height)
        cv.drawBitmap(bb, srcWithBoderRect, dstWithBoderRect, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val rectLeft = getLeftBmV2(bitmap, newBm)
        val rectRight = getRightBmV2(bitmap, newBm)
        val rectTop = getTopBmV2(bitmap, newBm)
        val rectBottom = getBottomBmV2(bitmap, newBm)
        val srcBmRect = Rect(rectLeft, rectTop, rectRight, rectBottom)
        cv.drawBitmap(bitmap, srcBmRect, dstWithBoderRect, paint)

        return newBm
    }

    /**
     * Together with the other V2 helpers, center-crops the source to the target's aspect ratio. A
     * target relatively wider than the source keeps the full width and trims the top and bottom; a
     * narrower one keeps the full height and trims the sides.
     */
    private fun getLeftBmV2(src: Bitmap, bm: Bitmap): Int {
        val srcW = src.width
        val srcH = src.height
        val ratio = srcW.toFloat() / srcH.toFloat()

        val bmW = bm.width
        val bmH = bm.height
        val ratioBm = bmW.toFloat() / bmH.toFloat()

        return (
                if (ratioBm > ratio) {
                    0
                }
                else if (ratioBm < ratio) {
                    // For example, a 1200×800 source (ratio 1.5) and a 400×400 target (ratio 1)
                    // give a crop width of 800, so left is 200 and right is 1000.
                    val w = ratioBm * srcH
                    (srcW - w) / 2
                }
                else {
                    0
                }
                ).toInt()
    }

    private fun getRightBmV2(src: Bitmap, bm: Bitmap): Int {
        val srcW = src.width
        val srcH = src.height
        val ratio = srcW.toFloat() / srcH.toFloat()

        val bmW = bm.width
        val bmH = bm.height
        val ratioBm = bmW.toFloat() / bmH.toFloat()

        return (
                if (ratioBm > ratio) {
                    srcW.toFloat()
                }
                else if (ratioBm < ratio) {
                    val w = ratioBm * srcH
                    srcW - (srcW - w) / 2
                }
                else {
                    srcW.toFloat()
                }
                ).toInt()
    }

    private fun getTopBmV2(src: Bitmap, bm: Bitmap): Int {
        val srcW = src.width
        val srcH = src.height
        val ratio = srcW.toFloat() / srcH.toFloat()

        val bmW = bm.width
        val bmH = bm.height
        val ratioBm = bmW.toFloat() / bmH.toFloat()

        return (
            if (ratioBm > ratio) {
                // For example, an 800×1200 source and a 1.5 target give h≈533.3, so top is 333 and
                // bottom is 866 after truncation.
                val h = srcW / ratioBm
                (srcH - h) / 2
            }
            else if (ratioBm < ratio) {
                0
            }
            else {
                0
            }. toFloat()
        ).toInt()
    }

    private fun getBottomBmV2(src: Bitmap, bm: Bitmap): Int {
        val srcW = src.width
        val srcH = src.height
        val ratio = srcW.toFloat() / srcH.toFloat()

        val bmW = bm.width
        val bmH = bm.height
        val ratioBm = bmW.toFloat() / bmH.toFloat()

        return (
            if (ratioBm > ratio) {
                val h = srcW / ratioBm
                srcH - (srcH - h) / 2
            }
            else if (ratioBm < ratio) {
                srcH
            }
            else {
                srcH
            }. toFloat()
        ).toInt()
    }



    /**
     * Decodes in two passes: the first reads only the dimensions to pick a sample size, and the
     * second decodes the pixels with that size.
     */
    fun decodeBitmapFromPath(path: String,
                              reqWidth: Int,
                              reqHeight: Int,
                              size: Int,
                              uri: Uri? = null,
                              context: Context? = null): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        var isUri = false
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        // When the file pass leaves outWidth at 0 and a uri and context are given, the bounds come
        // from the content stream instead, and the full decode below reads that stream too.
        if (options.outWidth == 0 && uri != null && context != null) {
            isUri = true
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        }

        options.inSampleSize = calculateInSampleSizeNew(options, reqWidth, reqHeight, size)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val bm: Bitmap?
        if (!isUri)
            bm = BitmapFactory.decodeFile(path, options)
        else {
            // isUri is set only when both uri and context were non-null; a null input stream
            // leaves bm null.
            bm = context!!.contentResolver.openInputStream(uri!!)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        }
        // Orientation is corrected by ExifUtil.rotateBitmap using the path, even when the pixels
        // came from the uri.
        return ExifUtil.rotateBitmap(path, bm)
    }

    /**
     * The same two-pass sampling as decodeBitmapFromPath, applied to a drawable resource.
     */
    fun decodeBitmapFromResource(context: Context, drawable: Int, reqWidth: Int, reqHeight: Int, size: Int): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(context.resources, drawable, options)

        // Calculate inSampleSize
        options.inSampleSize = Bitmap2Util.calculateInSampleSizeNew(options, reqWidth, reqHeight, size)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(context.resources, drawable, options)
    }

    /**
     * reqWidth and reqHeight only decide whether to sample; the factor itself is the shorter side
     * divided by size, using integer division.
     */
    fun calculateInSampleSizeNew(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
        size: Int
    ): Int {
        // Raw height and width of image
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        // For example, 4000×3000 with size 500 gives 6, which BitmapFactory rounds down to 4,
        // producing 1000×750. A shorter side smaller than size gives 0, which the decoder treats
        // as 1.
        if (height > reqHeight || width > reqWidth) {
            // Scale by the shorter side
            inSampleSize = if (width > height) {
                height / size
            } else {
                width / size
            }
        }

        return inSampleSize
    }
    fun logHeap() {
        // Integer division truncates to whole megabytes, so 1.9MB is logged as 1.00, while the
        // other two figures keep their fractions.
        val allocated: Long = Debug.getNativeHeapAllocatedSize() / (1024 * 1024)
        var available: Double = Debug.getNativeHeapSize() / 1048576.0
        val free: Double = Debug.getNativeHeapFreeSize() / 1048576.0
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        df.minimumFractionDigits = 2
        Log.e(
            "tag",
            "debug. ===Heap====Heap======Heap====Heap====Heap====="
        )
        Log.e(
            "tag",
            "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available)
                    + "MB (" + df.format(free) + "MB free)"
        )
        // Reports the Java heap from Runtime: total reserved, maximum allowed and free, each in
        // megabytes.
        Log.e(
            "tag",
            "debug.memory: allocated: "
                    + df.format(Runtime.getRuntime().totalMemory() / 1048576.0)
                    + "MB of "
                    + df.format(Runtime.getRuntime().maxMemory() / 1048576.0)
                    + "MB (" + df.format(Runtime.getRuntime().freeMemory() / 1048576.0) + "MB free)"
        )
    }
}
