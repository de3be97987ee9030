/*
 * Describes an image by a path, a flag saying whether it is local, a local resource id and an
 * optional Uri, and makes it Parcelable. writeToParcel and createFromParcel must handle the four
 * fields in the same order.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

open class Photo(
    var path: String,
    var isLocal: Boolean = false,
    var idLocalRes: Int = 0,
    var uri: Uri? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is path, isLocal as 1 or 0, idLocalRes, then uri; a null uri is written as a
        // null Parcelable and read back as null.
        parcel.writeString(path)
        parcel.writeInt(if (isLocal) 1 else 0)
        parcel.writeInt(idLocalRes)
        parcel.writeParcelable(uri, flags)
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(Photo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
