package com.mx.lanlelin.widget.photowidget.screen.customize

import kotlin.jvm.functions.Function0

/**
 * Stateless callback for a no-argument hook; a single shared instance does nothing when invoked.
 */
internal object GetDataDialogNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
