/*
 * Mutable holder that pairs a drawable resource id with an index.
 */
package com.mx.lanlelin.widget.photowidget.model.diff

class PreviewModel(
    var idDrawableRes: Int,
    var index: Int
)
