/*
 * Reorders or removes items in the adapter's backing list for drag and swipe gestures, notifying
 * the adapter after each change; onMove also resets a touch flag to true that callers read and set
 * through the isTouchParenView pair.
 */
package com.mx.lanlelin.widget.photowidget.base

import androidx.viewbinding.ViewBinding

import java.util.Collections

abstract class BaseDragAdapter<VB : ViewBinding, T>(data: ArrayList<T>) :
    BaseAdapter<VB, T>(data) {
    private var isTouchParent = true

    /**
     * Moves one item by adjacent swaps so the rest shift by one: moving 1 to 3 swaps (1,2) then
     * (2,3), turning [a,b,c,d] into [a,c,d,b].
     */
    fun onMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        isTouchParent = true
    }

    fun swipe(position: Int, direction: Int) {
        data.removeAt(position)

        notifyItemRemoved(position)
    }

    fun isTouchParenView() = isTouchParent

    fun setIsTouchParenView(isTouch: Boolean) {
        isTouchParent = isTouch
    }
}
