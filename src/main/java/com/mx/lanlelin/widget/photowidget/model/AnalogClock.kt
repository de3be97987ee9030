/*
 * Holds the settings of an analog clock widget and passes them through Android parcels as a fixed
 * sequence of nine values. A parcel keeps no field names, so writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order. Adding or moving a field means
 * changing both.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class AnalogClock(
    var template : Int,
    var style : Int,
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
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (is_transparent_background) 1 else 0)
        parcel.writeInt(if (is_background_color) 1 else 0)
        parcel.writeString(background_color)
        parcel.writeInt(alpha_background)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalogClock> = object : Parcelable.Creator<AnalogClock> {
            override fun createFromParcel(source: Parcel): AnalogClock {
                // Arguments are read by position, in writeToParcel's order. Each readString()!!
                // throws a NullPointerException if the parcel yields null at that spot.
                return AnalogClock(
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

            override fun newArray(size: Int): Array<AnalogClock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
