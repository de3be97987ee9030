/*
 * Lets a RecyclerView reorder and swipe items through a BaseDragAdapter: a listener passes each
 * move's old and new positions, and each swipe's position and direction, on to the adapter, and an
 * ItemTouchHelper built around that callback is attached to the list.
 */
package com.mx.lanlelin.widget.photowidget.base.view.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.mx.lanlelin.widget.photowidget.base.BaseDragAdapter

fun RecyclerView.addItemTouchCallback(adapter: BaseDragAdapter<*, *>, isDragParent: Boolean = false) {
    val callback = SimpleItemTouchHelperCallback(object : ItemTouchListenner {
        override fun onMove(oldPosition: Int, newPosition: Int) {
            adapter.onMove(oldPosition, newPosition)
        }

        override fun swipe(position: Int, direction: Int) {
            adapter.swipe(position, direction)
        }

    }, adapter)
    callback.setIsDragParent(isDragParent)
    ItemTouchHelper(callback).attachToRecyclerView(this)
}
