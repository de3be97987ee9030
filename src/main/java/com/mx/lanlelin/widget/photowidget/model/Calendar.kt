/*
 * Carries a calendar widget's template, style, three color strings and background settings through
 * Android parcels. The nine values travel without names, so writeToParcel and createFromParcel
 * depend on matching order: the field written third must be read third. A change to one side needs
 * the same change on the other.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class Calendar(
    var template: Int,
    var style: Int,
    var cl_1 : String,
    var cl_2 : String,
    var cl_3 : String,
    var is_transparent_background : Boolean = false,
    var is_background_color : Boolean = false,
    var background_color : String = "#FFFFFF",
    var alpha_background : Int = 255
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(template)
        parcel.writeInt(style)
        parcel.writeString(cl_1)
        parcel.writeString(cl_2)
        parcel.writeString(cl_3)
        // Each flag becomes an int, 1 for true and 0 for false, and is read back as != 0.
        parcel.writeInt(if (is_transparent_background) 1 else 0)
        parcel.writeInt(if (is_background_color) 1 else 0)
        parcel.writeString(background_color)
        parcel.writeInt(alpha_background)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Calendar> = object : Parcelable.Creator<Calendar> {
            override fun createFromParcel(source: Parcel): Calendar {
                // The !! on each string read throws if the parcel held null at that position.
                return Calendar(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Calendar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
