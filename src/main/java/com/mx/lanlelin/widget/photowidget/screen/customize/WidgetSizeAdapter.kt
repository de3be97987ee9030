/*
 * Supplies ItemWidgetSizeBinding rows for a list of Int values. It holds a listener and new/old
 * selected indices, which both start at 0, in the same shape as ShapeAdapter.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemWidgetSizeBinding
import java.util.ArrayList

class WidgetSizeAdapter(
    data: ArrayList<Int>,
    var listener: OnShapeClickListener
) : BaseAdapter<ItemWidgetSizeBinding, Int>(data) {
    var indexClickNew: Int = 0
    var indexClickOld: Int = 0
    /**
     * The callback receives a row position and an Int code.
     */
    interface OnShapeClickListener {
        fun onShapeClick(position: Int, codeMask: Int)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWidgetSizeBinding {
        return ItemWidgetSizeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemWidgetSizeBinding, position: Int) {

    }
}
