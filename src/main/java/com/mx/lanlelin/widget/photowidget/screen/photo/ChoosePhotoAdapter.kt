/*
 * Binds each Photo to a grid cell, loading its image through ImageUtils and keeping a single
 * selection. Only the cell whose position equals indexChoose shows its check mark. A tap moves the
 * selection, refreshes just the old and new cells, then reports the photo and its position to
 * onClick.
 */
package com.mx.lanlelin.widget.photowidget.screen.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemPhotoBinding
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

class ChoosePhotoAdapter (list: ArrayList<Photo>, var onClick: (photo: Photo, position: Int) -> Unit) :
    BaseAdapter<ItemPhotoBinding, Photo>(list) {

    /**
     * -1 means nothing has been chosen yet. oldIndexChoose keeps the previous choice so that its
     * cell can be redrawn without a check.
     */
    private var indexChoose = -1
    private var oldIndexChoose = -1

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): ItemPhotoBinding {
        return ItemPhotoBinding.inflate(inflater, parent, attach)
    }

    override fun onBindData(binding: ItemPhotoBinding, position: Int) {
        ImageUtils.loadImage(
            binding.root.context,
            getData()[position].path,
            binding.photo
        )

        // isChecked is always true; whether the check shows at all is controlled only by
        // visibility.
        binding.civ.isChecked = true
        if (position == indexChoose) {
            binding.civ.visiable()
        } else {
            binding.civ.gone()
        }
        binding.photoClick.setOnClickListener {
            if (position == -1) {
                notifyDataSetChanged()
                return@setOnClickListener
            }

            // Tapping position 2 and then 5 refreshes cells 2 and 5. Tapping 5 again refreshes
            // neither, because old and new are equal.
            oldIndexChoose = indexChoose
            indexChoose = position

            // refresh the previously chosen item and the newly chosen one
            if (oldIndexChoose != -1 && oldIndexChoose != indexChoose) {
                notifyItemChanged(oldIndexChoose)
            }
            if (indexChoose != -1 && indexChoose != oldIndexChoose) {
                notifyItemChanged(indexChoose)
            }

            // The callback runs on every tap, including a repeat tap on the already chosen cell.
            onClick.invoke(getData()[position], position)
        }
    }

}
