/*
 * Shows a list of shape codes as preview images and draws a selection border on one row. It also
 * marks each row as free or premium when DataPref.isVip returns false. A tap moves the border by
 * rebinding the tapped row and the previously bordered row, then passes the row and its code to
 * the listener.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ItShapeBinding
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import java.util.ArrayList

class ShapeAdapter(
    data: ArrayList<Int>,
    var listener: OnShapeClickListener
) : BaseAdapter<ItShapeBinding, Int>(data) {
    /**
     * Row that gets the border. It starts at 0, so the first row appears selected before any tap.
     */
    var indexClickNew: Int = 0
    /**
     * Row that had the border before the latest tap, kept so that row can be redrawn without it.
     */
    var indexClickOld: Int = 0
    interface OnShapeClickListener {
        fun onShapeClick(position: Int, codeMask: Int)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItShapeBinding {
        return ItShapeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItShapeBinding, position: Int) {
        ImageUtils.loadImageFullDiskCacheNone(binding.root.context, DataConfig.getDrawableShape(data[position], false),binding.ivPreview)
        if (position == indexClickNew) {
            binding.ivPreview.setBackgroundResource(R.drawable.bg_select_border)
        } else {
            binding.ivPreview.background = null
        }
        binding.ivPreview.setOnClickListener {
            // The order matters here. indexClickNew changes before both rebinds, so the old row
            // drops its border. indexClickOld is updated last, so it still names the previous row
            // when that row is notified. Example: old 0, tap 4; rows 4 and 0 rebind, then old
            // becomes 4.
            indexClickNew = position
            notifyItemChanged(position)
            notifyItemChanged(indexClickOld)
            indexClickOld = position
            listener.onShapeClick(position, data[position])

        }
        // VIP users see neither banner.
        if (!DataPref.isVip(binding.root.context)) {
            // The first 23 shapes are marked free, the rest premium
            if (position < 23) {
                binding.bannerFree.visiable()
                binding.bannerPremium.gone()
            } else {
                binding.bannerFree.gone()
                binding.bannerPremium.visiable()
            }
        } else {
            binding.bannerFree.gone()
            binding.bannerPremium.gone()
        }
    }


}
