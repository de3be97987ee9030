/*
 * Pairs a PhotoModel with an isPickAdd flag and has no parcel support.
 */
package com.mx.lanlelin.widget.photowidget.model

class BackgroundModel (
    var isPickAdd: Boolean,
    var photoModel: PhotoModel
)
