/*
 * Binds each how-to-use step into an item row with a numbered title, the step text and its preview
 * image, all read from the list handed to BaseAdapter.
 */
package com.mx.lanlelin.widget.photowidget.screen.htu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemHtuBinding
import com.mx.lanlelin.widget.photowidget.model.ItemHTU
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

class HowToUseAdapter(data: ArrayList<ItemHTU>): BaseAdapter<ItemHtuBinding, ItemHTU>(data) {
    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean)= ItemHtuBinding.inflate(inflater, parent, attachToParent)

    override fun onBindData(binding: ItemHtuBinding, position: Int) {
        // Positions are zero-based, so position 0 reads Step 1 and position 5 reads Step 6.
        binding.title.text = String.format("Step ${position+1}")
        binding.step.text = getData()[position].content
        ImageUtils.loadImageFull(binding.root.context, getData()[position].idRes, binding.ivPrv)
    }
}
