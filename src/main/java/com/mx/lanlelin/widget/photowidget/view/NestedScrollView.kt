/*
 * Extends the AndroidX nested scroll view so that its vertical position passes through
 * Synchronizer. Each instance registers itself while it is constructed and hands its new top
 * offset to Synchronizer on every scroll. It takes offsets pushed back through onUpdate, and one
 * optional listener also receives scrollY after each change.
 */
package com.mx.lanlelin.widget.photowidget.view

import android.content.Context
import android.util.AttributeSet

class NestedScrollView : androidx.core.widget.NestedScrollView, Synchronizer.Synchronizable {
    private var scrollChanged: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        Synchronizer.getInstance().registerSynchronizable(this)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        Synchronizer.getInstance().update(this, t)
        scrollChanged?.apply {
            invoke(scrollY)
        }
    }

    override fun onUpdate(update: Int) {
        // A negative update is ignored, leaving the current scroll position in place.
        if (update >= 0) {
            scrollY = update
        }
    }

    fun setOnScrollChanged(listener: (Int) -> Unit) {
        scrollChanged = listener
    }
}
