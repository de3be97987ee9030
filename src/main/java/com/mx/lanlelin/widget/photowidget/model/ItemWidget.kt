/*
 * Describes one widget by an integer category plus an optional calendar, digital clock and analog
 * clock, and makes it Parcelable. categotyType converts between the stored integer and
 * WidgetCategoryType, and only category is stored. When parcelled, each optional part is preceded
 * by a 1 or 0 presence marker, which createFromParcel reads to decide whether to rebuild that part
 * or leave it null.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType

class ItemWidget(
    var category: Int,
    var calendar: Calendar?,
    var digital_clock: DigitalClock?,
    var analog_clock: AnalogClock?
) : Parcelable {

    /**
     * This has no backing field; reading and writing it always go through category.
     */
    var categotyType: WidgetCategoryType
        get() {
            // Codes 0 to 4 map to the five types; any other value, for example 7, falls back to
            // photo, so reading the type does not round-trip unknown codes.
            return when (category) {
                0 -> WidgetCategoryType.photo
                1 -> WidgetCategoryType.digital_clock
                2 -> WidgetCategoryType.analog_clock
                3 -> WidgetCategoryType.calendar
                4 -> WidgetCategoryType.x_panel
                else -> WidgetCategoryType.photo
            }
        }
        set(value) {
            // Each listed type writes its code, so the getter then returns the same type; for
            // example, setting calendar stores 3.
            when (value) {
                WidgetCategoryType.photo -> category = 0
                WidgetCategoryType.digital_clock -> category = 1
                WidgetCategoryType.analog_clock -> category = 2
                WidgetCategoryType.calendar -> category = 3
                WidgetCategoryType.x_panel -> category = 4
                else -> WidgetCategoryType.photo
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is category, then a presence marker and payload for calendar, digital
        // clock and analog clock in turn.
        parcel.writeInt(category)

        if (calendar == null) {
            // Writing 0 with no payload tells the reader to produce null and move on to the next
            // marker.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            calendar?.writeToParcel(parcel, flags)
        }

        if (digital_clock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            digital_clock?.writeToParcel(parcel, flags)
        }

        if (analog_clock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            analog_clock?.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemWidget> {
        override fun createFromParcel(parcel: Parcel): ItemWidget {
            // Each marker is read just before its payload; because arguments are evaluated left to
            // right, the reads line up with the writes, and a 0 marker skips reading that creator.
            return ItemWidget(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Calendar.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DigitalClock.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AnalogClock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemWidget?> {
            return arrayOfNulls(size)
        }
    }
}
