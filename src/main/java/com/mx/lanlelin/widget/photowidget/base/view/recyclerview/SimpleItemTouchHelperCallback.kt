package com.mx.lanlelin.widget.photowidget.base.view.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.mx.lanlelin.widget.photowidget.base.BaseDragAdapter

/**
 * Drags items in every direction and swipes them sideways, handing both to the listener. A long
 * press on the whole item starts a drag only when the item itself is the drag handle
 * (isDragParent) and the adapter allows touching it.
 */
class SimpleItemTouchHelperCallback(
    private val listener: ItemTouchListenner,
    private val adapter: BaseDragAdapter<*, *>
) : ItemTouchHelper.Callback() {
    private var isDragParent = false

    fun setIsDragParent(isDragParent: Boolean) {
        this.isDragParent = isDragParent
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // START and END follow the layout direction, so the swipes mirror in right-to-left
        // layouts.
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Read at each press, so setIsDragParent and the adapter's state take effect on the next long
     * press.
     */
    override fun isLongPressDragEnabled(): Boolean = isDragParent && adapter.isTouchParenView()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the item has moved. The listener must reorder the
        // data and notify the adapter to match.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.swipe(viewHolder.bindingAdapterPosition, direction)
    }
}
