/*
 * Lists font choices with one selected index, which starts at 0. Each row's label and typeface
 * come from its position. The selected row is drawn in color_app_3 and the others in black.
 * Tapping a different row rebinds the old and new rows, stores the index and reports it through
 * OnFontClickListener.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemFontBinding

class ItemFontAdapter(data: ArrayList<Int>, var listener: OnFontClickListener) :
    BaseAdapter<ItemFontBinding, Int>(data){

    private var positionClick: Int = 0

     interface OnFontClickListener{
        fun onFontClick(position: Int)
     }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemFontBinding {
        return ItemFontBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemFontBinding, position: Int) {

        // Row 0 reads None and every other row reads Widget, so the other rows differ only by the
        // typeface DataConfig returns for their index.
        if (position == 0){
            binding.tvFont.text = "None"
        }else{
            binding.tvFont.text = "Widget"

        }
        binding.tvFont.typeface = DataConfig.getTypefaceLink(binding.root.context, position)

        if (position == positionClick){
            binding.tvFont.setTextColor(ContextCompat.getColor(binding.root.context,R.color.color_app_3))
        }else{
            binding.tvFont.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black))
        }
        // The listener keeps the position from this bind. A tap on the row that is already
        // selected does nothing, so repeated taps never rebind it or call back twice.
        binding.tvFont.setOnClickListener {
            if (position >= 0){
                if (position != positionClick){
                     notifyItemChanged(positionClick)
                     notifyItemChanged(position)
                     positionClick = position
                     listener.onFontClick(position)
                }
            }
        }
    }
}
