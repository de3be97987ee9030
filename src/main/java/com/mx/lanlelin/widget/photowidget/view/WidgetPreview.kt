/*
 * Shows an image preview and overlays a border when the stored border code resolves to a drawable.
 * setCodeBorder stores the code and size type and invalidates, and draw then looks up the resource
 * with DataConfig.getBorderLink, skipping the overlay when the lookup gives -1. The overlay is
 * built off screen. A 6px rounded outline is stroked, the border image is stretched over it with
 * SRC_IN so it survives only on the stroke, and the result is drawn over the view's normal
 * content.
 */
package com.mx.lanlelin.widget.photowidget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil

class WidgetPreview:ImageView {

    private var codeBorder = 0
    private var type = SizeType.small

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setCodeBorder(codeBorder: Int, sizeType: SizeType) {
        this.codeBorder = codeBorder
        this.type = sizeType
        invalidate()
    }

    fun getCodeBorde() = codeBorder

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val id = DataConfig.getBorderLink(codeBorder, false, type)
        if(id != -1) {
            drawborder(canvas, width, height, id)
        }
    }

    private fun drawborder(cv: Canvas, width:Int, height:Int, id: Int) {
        // The off-screen bitmap matches the view size, so the mask lines up pixel for pixel with
        // the view.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 6F
        val rectF = RectF()
        // The 3px inset is half the 6px stroke, which keeps the stroke inside the bitmap; a
        // 200px-wide view gets an outline from 3 to 197 whose stroke covers 0 to 200.
        rectF.right = width.toFloat() - 3F
        rectF.bottom = height.toFloat() - 3F
        rectF.left = 3F
        rectF.top = 3F
        // The corner radius is 18dp converted to pixels.
        val px = DisplayUtil.dp2px(context, 18F).toFloat()
        canvas.drawRoundRect(rectF, px, px, paint)
        // The mode is set after the outline is drawn, so only the next bitmap draw is masked:
        // SRC_IN keeps source pixels only where the outline already has alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val bitmap2: Bitmap =
            BitmapFactory.decodeResource(context.resources, id)
        val bitmapHeight = bitmap2.height
        val bitmapWidght = bitmap2.width
        val showBorderheight: Int
        val showBorderwidht: Int
        if (width > height) {
            showBorderheight = bitmap2.height
        } else if (width < height) {
            showBorderwidht = bitmap2.width
        }
        val rect = Rect(0, 0, bitmap2.width, bitmap2.height)
        val rect1 = Rect(0, 0, this.width, this.height)
        val paint1 = Paint()
        paint1.isAntiAlias = true
        // The source is the whole decoded image and the destination is the whole view, so the
        // image is stretched to the view's aspect ratio.
        canvas.drawBitmap(bitmap2, rect, rect1, paint)
        // paint1 has no transfer mode, so the masked border composites normally over the image
        // that super.draw painted.
        cv.drawBitmap(
            Bitmap.createScaledBitmap(
                bitmap,
                width,
                height,
                true
            ), rect1, rect1, paint1
        )
    }

}
