/*
 * A zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize


internal object GetDataDialogNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
