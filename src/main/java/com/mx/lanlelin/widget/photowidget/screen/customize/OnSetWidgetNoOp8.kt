/*
 * A no-operation callback object that returns Unit when invoked.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import kotlin.jvm.functions.Function0

internal object OnSetWidgetNoOp8 : Function0<Unit> {
    override fun invoke() = Unit
}
