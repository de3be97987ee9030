/*
 * An empty callback that OldStyleSizeSelected passes as the last argument to
 * drawBitmapAndSaveBitmapOldStyle.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize


internal object OldStyleNoOp1 : Function0<Unit> {
    override fun invoke() = Unit
}
