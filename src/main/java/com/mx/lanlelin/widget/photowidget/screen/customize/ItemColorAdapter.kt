/*
 * Lists color values as selectable swatches, with index 0 selected at start. Each bind passes the
 * row's color int to the swatch view and marks it selected when its index equals positionClick.
 * Tapping another swatch rebinds the previous and the tapped rows, records the new index and
 * reports it to the OnColorClickListener.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemColorNewBinding

class ItemColorAdapter(data: ArrayList<Int>, var listener: OnColorClickListener) :
    BaseAdapter<ItemColorNewBinding, Int>(data) {

    private var positionClick = 0
    /**
     * Gets the row index, not the color value; in the list passed to this adapter, data at that
     * index holds the color.
     */
    interface OnColorClickListener{
        fun onColorClick(position: Int)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemColorNewBinding {
        return ItemColorNewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemColorNewBinding, position: Int) {
        val data = data[position]
        binding.icv.setColor(data)

        if (position == positionClick){
            binding.icv.isSelect(true)
        }else{
            binding.icv.isSelect(false)
        }

        binding.icv.setOnClickListener {
            if (position >= 0){
                if (position != positionClick){
                    notifyItemChanged(positionClick)
                    notifyItemChanged(position)
                    positionClick = position
                    listener.onColorClick(position)
                }
            }
        }
    }
}
