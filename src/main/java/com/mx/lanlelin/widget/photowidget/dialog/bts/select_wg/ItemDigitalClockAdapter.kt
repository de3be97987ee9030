/*
 * Lists digital clock templates as preview images and reports a tap through onNext with the row
 * index and item. BaseAdapter holds the list, inflating rows through binding and filling each one
 * in onBindData.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

class ItemDigitalClockAdapter(
    data: ArrayList<ItemDigitalClockTpl>,
    var widgetSizeType: WidgetSizeType,
    var onNext: (Int, ItemDigitalClockTpl) -> Unit
) : BaseAdapter<ItemWidgetTplBinding, ItemDigitalClockTpl>(data) {

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWidgetTplBinding =
        ItemWidgetTplBinding.inflate(inflater, parent, attachToParent)

    override fun onBindData(binding: ItemWidgetTplBinding, position: Int) {
        binding.apply {
            // widgetSizeType is read on every bind, so changing it affects only rows bound
            // afterwards: _2x2 loads idDrawableSmall, and any other size loads idDrawableMedium.
            when (widgetSizeType) {
                WidgetSizeType._2x2 -> {
                    iv.glideLoad(root.context, data[position].idDrawableSmall, false)
                }

                else -> {
                    iv.glideLoad(root.context, data[position].idDrawableMedium, false)
                }
            }

            // The listener keeps the position from bind time; a negative one skips onNext and
            // redraws every row instead.
            iv.setOnClickListener {
                if (position >= 0) {
                    onNext(position, data[position])
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }
}
