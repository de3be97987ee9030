package com.mx.lanlelin.widget.photowidget.model.diff

import androidx.recyclerview.widget.DiffUtil

import com.mx.lanlelin.widget.photowidget.model.PhotoModel

/**
 * Diffs two snapshots of photo models; identity is the pair of photo path and local resource id,
 * content equality is the model's own ordering and the same selection flag.
 */
class PhotoModelDiffCallback(
    internal var oldList: ArrayList<PhotoModel>,
    internal var newList: ArrayList<PhotoModel>
): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Both path and idLocalRes must match, so the same path with a different resource id counts as
     * a different item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].photo.path == oldList[oldItemPosition].photo.path &&
                newList[newItemPosition].photo.idLocalRes == oldList[oldItemPosition].photo.idLocalRes
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are equal only when compareTo returns zero and the selection flag is unchanged.
        return newList[newItemPosition].compareTo(oldList[oldItemPosition]) == 0 &&
                newList[newItemPosition].isChoose == oldList[oldItemPosition].isChoose
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
