/*
 * Bundles a Calendar with a premium flag and two drawable resource ids, and makes the bundle
 * Parcelable for passing between Android components. The newCalendar methods build a separate
 * Calendar object from the held calendar's fields, optionally with another style, so edits to the
 * result do not change the held object. findColors hands the non-empty colour strings to a
 * callback.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class ItemCalendarTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var calendar: Calendar
) :
    Parcelable {
    fun newCalendar(): Calendar {
        // Arguments are positional and must follow the Calendar constructor's parameter order, or
        // colours and background flags would be swapped without any error.
        return Calendar(
            calendar.template,
            calendar.style,
            calendar.cl_1,
            calendar.cl_2,
            calendar.cl_3,
            calendar.is_transparent_background,
            calendar.is_background_color,
            calendar.background_color
        )
    }

    fun newCalendar(style: Int): Calendar {
        // The caller's style replaces the held style; every other argument comes from the held
        // calendar.
        return Calendar(
            calendar.template,
            style,
            calendar.cl_1,
            calendar.cl_2,
            calendar.cl_3,
            calendar.is_transparent_background,
            calendar.is_background_color,
            calendar.background_color
        )
    }

    fun findColors(onNext: (ArrayList<String>) -> Unit) {
        // Colours are collected in cl_1, cl_2, cl_3 order without removing duplicates; for
        // example, cl_1 "red", cl_2 "", cl_3 "red" gives ["red", "red"].
        var listColors = ArrayList<String>()
        val cl1 = calendar.cl_1
        if (cl1.isNotEmpty()) listColors.add(cl1)

        val cl2 = calendar.cl_2
        if (cl2.isNotEmpty()) listColors.add(cl2)

        val cl_3 = calendar.cl_3
        if (cl_3.isNotEmpty()) listColors.add(cl_3)
        onNext.invoke(listColors)
    }

    /**
     * Skips empty colours and colours already in the list; the scan is linear over the list.
     */
    private fun checkAndAddColor(color: String, listColors: ArrayList<String>) {
        if (color.isEmpty()) return
        if (listColors.isEmpty()) listColors.add(color)
        else {
            var unique = true
            listColors.forEach {
                if (color == it) unique = false
            }
            if (unique) listColors.add(color)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is premium flag, small id, medium id, then calendar; createFromParcel
        // depends on this order.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(idDrawableSmall)
        parcel.writeInt(idDrawableMedium)
        calendar.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemCalendarTpl> {
        override fun createFromParcel(parcel: Parcel): ItemCalendarTpl {
            // The arguments are evaluated left to right, which consumes the parcel in the order
            // writeToParcel wrote it.
            return ItemCalendarTpl(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                Calendar.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemCalendarTpl?> {
            return arrayOfNulls(size)
        }
    }


}
