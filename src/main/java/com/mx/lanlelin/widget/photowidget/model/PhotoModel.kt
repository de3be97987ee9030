/*
 * Pairs a Photo with a selection flag and compares photos by identity.
 */
package com.mx.lanlelin.widget.photowidget.model

open class PhotoModel( var isChoose: Boolean = false, var photo: Photo): Comparable<PhotoModel> {
    override fun compareTo(other: PhotoModel): Int {
        // Returns 0 only when both path and idLocalRes match; every other pair gives 1, never -1.
        if(other.photo.path == photo.path && other.photo.idLocalRes == photo.idLocalRes) return 0
        return 1
    }
}
