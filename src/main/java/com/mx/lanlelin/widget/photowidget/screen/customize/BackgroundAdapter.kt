/*
 * Fills a list of background tiles from BackgroundModel items. Each tile shows a bundled drawable,
 * a device file or an add tile, and the chosen tile carries a marker. A tap moves the chosen flag
 * from the row at oldPosition to the tapped row, redraws both rows and reports the tap to
 * OnBackgroundClickListener. Add and delete taps go straight to the listener.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemBackgroundBinding
import com.mx.lanlelin.widget.photowidget.model.BackgroundModel
import com.mx.lanlelin.widget.photowidget.model.PhotoModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.ArrayList

class BackgroundAdapter(
    data: ArrayList<BackgroundModel>,
    var listener: OnBackgroundClickListener,
) : BaseAdapter<ItemBackgroundBinding, BackgroundModel>(data) {
    /**
     * Index of the row last marked as chosen. It is overwritten during binding whenever a chosen
     * row is bound, and it is read on the next tap to clear that row's flag.
     */
    var oldPosition = 1
        private set

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean,
    ): ItemBackgroundBinding {
        return ItemBackgroundBinding.inflate(inflater, parent, attach)
    }

    override fun onBindData(
        binding: ItemBackgroundBinding,
        position: Int,
    ) {
        // The marker follows the model's isChoose flag, so redrawing a row after its flag changes
        // is enough to move the marker.
        if (data[position].photoModel.isChoose) {
            binding.select.visibility = View.VISIBLE
            oldPosition = position
        } else {
            binding.select.visibility = View.GONE
        }

        // For items not added by picking, the delete button is INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (!data[position].isPickAdd) {
            binding.layoutDelete.visibility = View.INVISIBLE
        } else {
            binding.layoutDelete.visibility = View.VISIBLE
        }
        if (data[position].photoModel.photo.isLocal) {
            // if layout background is local
            if (data[position].photoModel.photo.idLocalRes != -1) {
                val backgroundLink: Int =
                    DataConfig.getImageDrawableLink(data[position].photoModel.photo.idLocalRes)
                ImageUtils.loadImage(
                    binding.root.context,
                    backgroundLink,
                    binding.ivBackground,
                )
                binding.layoutBackground.visibility = View.VISIBLE
                binding.layoutAdd.visibility = View.GONE
            } else {
                binding.layoutBackground.visibility = View.GONE
                binding.layoutAdd.visibility = View.VISIBLE
            }
        } else {
            // background is a file on the device
            val file = File(data[position].photoModel.photo.path)
            // A missing file shows the large error image. Otherwise the uri is used when it is
            // set, and the path when it is not.
            if (file.exists()) {
                val uri = data[position].photoModel.photo.uri
                if (uri != null) {
                    ImageUtils.loadImage(binding.root.context, uri, binding.ivBackground)
                } else {
                    ImageUtils.loadImage(
                        binding.root.context,
                        data[position].photoModel.photo.path,
                        binding.ivBackground,
                    )
                }
            } else {
                ImageUtils.loadImageError(binding.ivBackground, SizeType.large)
            }

            binding.layoutBackground.visibility = View.VISIBLE
            binding.layoutAdd.visibility = View.INVISIBLE
            if (data[position].isPickAdd) {
                binding.layoutDelete.visibility = View.VISIBLE
            }
        }
        // click
        binding.ivBackground.setOnClickListener {
            try {
                // The bounds check skips clearing the old flag when oldPosition is out of range,
                // for example after the list shrank below it.
                if (oldPosition >= 0 && oldPosition < data.size) {
                    data[oldPosition].photoModel.isChoose = false
                }
                data[position].photoModel.isChoose = true
                // This runs before oldPosition is updated, so both the previous row and the tapped
                // row are redrawn. For example, with oldPosition 2 and a tap on row 4, rows 2 and
                // 4 are redrawn.
                updatePositionClick(position)
                oldPosition = position
                // click item
                listener.onItemClick(data[position].photoModel, position)
            } catch (e: Exception) {
                // Any failure falls back to redrawing the whole list.
                e.printStackTrace()
                notifyDataSetChanged()
            }
        }

        // add new
        binding.add.setOnClickListener {
            listener.onAddClick()
        }

        // delete item
        binding.delete.setOnClickListener {
            try {
                listener.onDeleteClick(data[position].photoModel, position)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Redraws the row at oldPosition when it is non-negative, and also the given row. Callers must
     * call this before moving oldPosition.
     */
    fun updatePositionClick(position: Int) {
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    /**
     * Implemented by the host screen to react to selection, deletion and the add tile.
     */
    interface OnBackgroundClickListener {
        fun onItemClick(
            photoModel: PhotoModel,
            position: Int,
        )

        fun onDeleteClick(
            photoModel: PhotoModel,
            position: Int,
        )

        fun onAddClick()
    }
}
