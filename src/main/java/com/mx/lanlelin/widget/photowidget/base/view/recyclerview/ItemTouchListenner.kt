package com.mx.lanlelin.widget.photowidget.base.view.recyclerview

/**
 * Receives the item moves and swipes of a list with an ItemTouchHelper.
 */
interface ItemTouchListenner {
    /**
     * Positions are bindingAdapterPosition values and can be RecyclerView.NO_POSITION.
     */
    fun onMove(oldPosition: Int, newPosition: Int)

    fun swipe(position: Int, direction: Int)
}
