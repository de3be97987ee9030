/*
 * Declares four size constants: small, medium, large and free_style.
 */
package com.mx.lanlelin.widget.photowidget.type

enum class SizeType {
    small, medium, large, free_style
}
