/*
 * Draws a round color swatch that fills the view with an oval in the app color, then draws a
 * second oval in the chosen color on top. When selected, the top oval is inset by a 2dp padding on
 * every side, so a ring of the bottom color shows around it. When not selected, it covers the
 * bottom oval fully. setColor and isSelect only change state that draw reads, so their effect
 * appears on the next redraw.
 */
package com.mx.lanlelin.widget.photowidget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil

class ItemColorView:View {

    private var TAG:String = this.javaClass.simpleName
    private lateinit var mPaintBottom:Paint
    private lateinit var mPaintTop:Paint
    private lateinit var mRect:Rect

    private var padding:Int = 0
    private var isSelect:Boolean = false

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor calls this, so the lateinit paints exist before the first draw; reading
     * them uninitialized would throw.
     */
    private fun init() {
        mPaintBottom = Paint()
        mPaintBottom.isAntiAlias = true
        mPaintBottom.color = ContextCompat.getColor(context, R.color.color_app_3)
        mPaintTop = Paint()
        mPaintTop.isAntiAlias = true
        mPaintTop.color = ContextCompat.getColor(context, R.color.white)
        mRect = Rect()
        // This is the inset drawColor uses when selected, and it is fixed once here at
        // construction.
        padding = DisplayUtil.dp2px(context, 2F)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The two measure specs are compared by their sizes. The smaller one is passed for both
        // dimensions to keep the view square.
        val w = if (MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec)) widthMeasureSpec else heightMeasureSpec
        // For example, a 100px-wide and 80px-high request passes the height spec for both
        // dimensions, giving 80 by 80; the chosen spec's mode is kept as well.
        super.onMeasure(w, w)
    }

    fun setColor(colorId:Int) {
        mPaintTop.color = ContextCompat.getColor(context, colorId)
    }

    fun isSelect(isSelected:Boolean) {
        this.isSelect = isSelected
    }

    /**
     * The base draw runs first, so both ovals paint over whatever View itself draws.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        mRect.top = 0
        mRect.left = 0
        mRect.right = width
        mRect.bottom = height
        drawBackground(canvas)
        drawColor(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawOval(0F, 0F, width.toFloat(), height.toFloat(), mPaintBottom)
    }

    // 颜色的绘制
    private fun drawColor(canvas: Canvas) {
        if(isSelect) {
            // With a 6px padding on a 60px view, the top oval spans 6 to 54, leaving a 6px ring of
            // the bottom color.
            canvas.drawOval(0F + padding, 0F + padding, width.toFloat() - padding, height.toFloat() - padding, mPaintTop)
        } else {
            canvas.drawOval(0F, 0F, width.toFloat(), height.toFloat(), mPaintTop)
        }
    }
}
