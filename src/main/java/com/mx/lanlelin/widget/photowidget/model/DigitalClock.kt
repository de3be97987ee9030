/*
 * Stores how a digital clock widget is drawn and passes those settings through Android parcels.
 * They cover three color strings, background settings, the separate text and two hour-format
 * flags. writeToParcel emits twelve values, and createFromParcel consumes them by position in the
 * same order. Both must change together when a field is added or reordered.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class DigitalClock(
    var template: Int,
    var style : Int,
    var cl_time : String,
    var cl_date : String,
    var cl_dow : String,
    var is_transparent_background : Boolean = false,
    var is_background_color : Boolean = false,
    var background_color : String = "#000000",
    var separate: String = ":",
    var alpha_background : Int = 255,
    var is12hTimeFormat: Boolean = false,
    var isShortHourFormat: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(template)
        parcel.writeInt(style)
        parcel.writeString(cl_time)
        parcel.writeString(cl_date)
        parcel.writeString(cl_dow)
        parcel.writeInt(if (is_transparent_background) 1 else 0)
        parcel.writeInt(if (is_background_color) 1 else 0)
        parcel.writeString(background_color)
        // separate sits between background_color and alpha_background in the stream. The reader
        // must take a string here before the alpha int, or every later value shifts by one slot.
        parcel.writeString(separate)
        parcel.writeInt(alpha_background)
        // The two hour-format flags close the stream as 1/0 ints, decoded with != 0.
        parcel.writeInt(if (is12hTimeFormat) 1 else 0)
        parcel.writeInt(if (isShortHourFormat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalClock> = object : Parcelable.Creator<DigitalClock> {
            override fun createFromParcel(source: Parcel): DigitalClock {
                // Each of the five readString()!! calls throws if the parcel yields null there.
                return DigitalClock(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DigitalClock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
