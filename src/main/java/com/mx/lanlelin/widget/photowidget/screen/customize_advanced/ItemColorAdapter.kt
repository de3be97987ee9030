/*
 * Shows colour strings as swatches. Tapping a row reports its string and position through onNext,
 * and changeColor swaps one entry and redraws only that row.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemColor2Binding
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import java.util.ArrayList

class ItemColorAdapter(
    data: ArrayList<String>,
    var onNext: (String,Int)->Unit
) : BaseAdapter<ItemColor2Binding, String>(data) {

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemColor2Binding {
        return ItemColor2Binding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemColor2Binding, position: Int) {
        // The stored string is parsed into a colour int for the swatch background.
        binding.vColor.setBackgroundColor(parseColorStrNotNull(data[position]))
        binding.itv.setOnClickListener {
            // The position is captured when the row is bound, so the callback reports the index
            // from the last bind.
            onNext(data[position],position)
        }
    }

    fun changeColor(index: Int, newColor: String) {
        // Indices not below itemCount are skipped rather than written.
        if (index < itemCount) {
            data[index] = newColor
            notifyItemChanged(index)
        }
    }

}
