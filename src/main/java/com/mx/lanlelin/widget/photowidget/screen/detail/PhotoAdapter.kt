/*
 * Binds photo entries to RecyclerView rows and adds a selection mode for picking photos to remove.
 * Each row loads its image from a file path or a local resource id. A tap forwards the item
 * through onClick, or, while isDelete is true, toggles the row's checkbox and copies its state
 * into the item's isChoose. Selection lives only in the items, so delete reads isChoose to build
 * the surviving list, and setNewData applies a list with a computed diff.
 */
package com.mx.lanlelin.widget.photowidget.screen.detail

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemPhotoBinding
import com.mx.lanlelin.widget.photowidget.model.PhotoModel
import com.mx.lanlelin.widget.photowidget.model.diff.PhotoModelDiffCallback
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import java.io.File

class PhotoAdapter(
    list: ArrayList<PhotoModel>,
    private var isDelete: Boolean,
    var onClick: (PhotoModel, Int) -> Unit,
    var onLongClick: (PhotoModel) -> Unit
) : BaseAdapter<ItemPhotoBinding, PhotoModel>(list) {

    /**
     * Only stores the flag, without notifying; clicks see the new value at once, but checkbox
     * visibility changes only when rows are rebound.
     */
    fun setIsDelete(isDelete: Boolean) {
        this.isDelete = isDelete
    }

    /**
     * Clears every item's selection without notifying, so checkboxes on screen keep their state
     * until rebound.
     */
    fun resetList() {
        data.forEach {
            it.isChoose = false
        }
    }

    fun getList(): ArrayList<PhotoModel> {
        return data
    }

    /**
     * Leaves data untouched and hands the caller a copy without the chosen items; for example,
     * five items with two chosen give true and three items, while none chosen gives false and all
     * five.
     */
    fun delete(onNext: (Boolean, list: ArrayList<PhotoModel>) -> Unit) {
        val newList = ArrayList<PhotoModel>()
        newList.addAll(data)
        data.forEach {
            if (it.isChoose) {
                newList.remove(it)
            }
        }
        if (newList.size == data.size) {
            return onNext(false, newList);
        }
        onNext(true, newList)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): ItemPhotoBinding {
        return ItemPhotoBinding.inflate(inflater, parent, attach);
    }

    override fun onBindData(binding: ItemPhotoBinding, position: Int) {
        // A non-local photo is read from its path on disk, and the large error image is shown when
        // that file does not exist.
        if (!data[position].photo.isLocal) {
            val files = File(data[position].photo.path)
            if (files.exists()) {
                ImageUtils.loadImage(
                    binding.root.context,
                    data[position].photo.path,
                    binding.photo
                )
            } else {
                ImageUtils.loadImageError(binding.photo, SizeType.large)
            }
        } else {
            ImageUtils.loadImage(binding.root.context, data[position].photo.idLocalRes, binding.photo)
        }
        // The click listener captures this bind's position; the other listeners capture the bound
        // item itself, so they act on the item shown even after it moves.
        val item = data[position]
        binding.photoClick.setOnClickListener {
            if (!isDelete) {
                try {
                    onClick.invoke(data[position], position)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    notifyDataSetChanged()
                }
            } else {
                // The tap lands on photoClick, not on the checkbox, so the check is flipped here
                // by hand.
                binding.civ.isChecked = !binding.civ.isChecked
                item.isChoose = binding.civ.isChecked
                Log.e(TAG, "isChoose= ${item.isChoose}")
            }
        }
        binding.photoClick.setOnLongClickListener {
            try {
                onLongClick.invoke(item)
            } catch (ex: Exception) {
                ex.printStackTrace()
                notifyDataSetChanged()
            }
            true
        }
        if (isDelete) {
            binding.civ.visibility = View.VISIBLE
        } else {
            binding.civ.visibility = View.GONE
        }
        binding.civ.isChecked = data[position].isChoose
        binding.civ.setOnClickListener {
            // The checkbox has already toggled itself when this runs, so its new state is what
            // gets copied.
            item.isChoose = binding.civ.isChecked
            Log.e(TAG, "isChoose= ${item.isChoose}")
        }
    }

    fun setNewData(newData: ArrayList<PhotoModel>) {
        // The diff must be computed before data is replaced, since it compares the old contents
        // with newData.
        val diffResult = DiffUtil.calculateDiff(PhotoModelDiffCallback(data, newData))
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }
}
