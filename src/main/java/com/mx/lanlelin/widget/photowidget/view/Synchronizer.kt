package com.mx.lanlelin.widget.photowidget.view

import java.lang.ref.WeakReference

/**
 * Keeps the scroll offset of the registered views in step: an update from one view is handed to
 * every other registered view. Views are held weakly, so a registered view can still be freed.
 */
class Synchronizer private constructor() {
    interface Synchronizable {
        fun onUpdate(update: Int)
    }

    private val synchronizables = ArrayList<WeakReference<Synchronizable>>()

    fun registerSynchronizable(synchronizable: Synchronizable) {
        // Cleared references are dropped on each registration, so freed views do not pile up in
        // the list.
        synchronizables.removeAll { it.get() == null }
        synchronizables.add(WeakReference(synchronizable))
    }

    fun update(sender: Synchronizable, update: Int) {
        // A copy is iterated, so an onUpdate that registers another view does not disturb the
        // loop.
        for (reference in ArrayList(synchronizables)) {
            val synchronizable = reference.get() ?: continue
            // The sender is skipped, so an update is never echoed back to the view that sent it.
            if (synchronizable !== sender) synchronizable.onUpdate(update)
        }
    }

    companion object {
        private var instance: Synchronizer? = null

        fun getInstance(): Synchronizer {
            if (instance == null) {
                instance = Synchronizer()
            }
            return instance!!
        }
    }
}
