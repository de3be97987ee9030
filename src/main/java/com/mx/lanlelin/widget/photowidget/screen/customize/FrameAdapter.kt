/*
 * Shows a fixed strip of twelve frame choices and keeps one selected index, which starts at 0.
 * Each bind draws a highlight behind the selected row and loads that row's frame drawable from
 * DataConfig by position. A tap on a different row rebinds the old and new rows, stores the new
 * index and passes it to onNext.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemFrameBinding

class FrameAdapter(var onNext: (Int) -> Unit): BaseAdapter<ItemFrameBinding, Int>(ArrayList()) {

    private var positionClick = 0

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemFrameBinding {
        return ItemFrameBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getItemCount(): Int {
        // The count is fixed at 12 and ignores the empty list given to BaseAdapter, so positions 0
        // to 11 are what reach DataConfig.getFame.
        return 12
    }

    override fun onBindData(binding: ItemFrameBinding, position: Int) {
        if (position == positionClick){
            binding.bg.setBackgroundResource(R.drawable.bg_select_2)
        }else{
            binding.bg.background = null
        }
        // Row 0 puts its drawable in the image slot, while every other row puts it in the
        // background and clears the image, so a reused view keeps no stale picture.
        if (position == 0){
            binding.iv.setImageResource(DataConfig.getFame(position))
            binding.iv.background = null
        }else{
            binding.iv.setBackgroundResource(DataConfig.getFame(position))
            binding.iv.setImageDrawable(null)
        }

        binding.iv.setOnClickListener {
            if (position >= 0){
                if (position != positionClick){
                    // Both notifies only schedule rebinds, so positionClick already holds the new
                    // index when the rows redraw, and the highlight moves.
                    notifyItemChanged(positionClick)
                    notifyItemChanged(position)
                    positionClick = position
                    onNext.invoke(position)
                }
            }
        }
    }
}
