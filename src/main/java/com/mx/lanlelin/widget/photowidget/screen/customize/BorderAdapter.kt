/*
 * Shows a fixed list of 42 border previews, each loaded from DataConfig by its position, and
 * highlights the one at indexClickNew. A tap records the new index, redraws the new and previous
 * rows, copies the new index into indexClickOld and then reports the position to
 * OnBorderClickListener.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItBorderBinding
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.util.ArrayList

class BorderAdapter(
    data: ArrayList<Int>,
    var listener: OnBorderClickListener
) : BaseAdapter<ItBorderBinding, Int>(data) {
    /**
     * Both indexes start at 0, so the first border is highlighted before any tap.
     */
    var indexClickOld = 0
    var indexClickNew = 0

    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItBorderBinding {
        return ItBorderBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItBorderBinding, position: Int) {
        val borderLink = DataConfig.getBorderLink(position, true)
        // fall back to the default border when there is no link
        ImageUtils.loadImageFull(
            binding.root.context,
            if (borderLink == -1) R.drawable.border_default else borderLink,
            binding.ivPreview
        )
        if (position == indexClickNew) {
            binding.ivPreview.setBackgroundResource(R.drawable.bg_select_border)
        } else {
            binding.ivPreview.background = null
        }
        binding.ivPreview.setOnClickListener {
            // For example, with indexClickOld 0 and a tap on row 5, rows 5 and 0 are redrawn, only
            // row 5 gets the highlight, and then indexClickOld becomes 5.
            indexClickNew = position
            notifyItemChanged(indexClickNew)
            notifyItemChanged(indexClickOld)
            indexClickOld = indexClickNew
            listener.onBorderClick(position)
        }
    }

    /**
     * The count is fixed at 42 and does not follow the size of data, because each preview is
     * loaded from its position alone.
     */
    override fun getItemCount(): Int = 42

    interface OnBorderClickListener {
        fun onBorderClick(position: Int)
    }
}
