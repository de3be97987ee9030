/*
 * Bundles a DigitalClock with a premium flag and two drawable resource ids, and makes the bundle
 * Parcelable. The newDigitalClock methods build a separate DigitalClock object from the held
 * clock, optionally with another style. findColors reports the distinct time, date and day-of-week
 * colours. checkAndChangeColor rewrites the held clock in place, so a colour picked from
 * findColors's list can be replaced in every slot that uses it.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class ItemDigitalClockTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var digitalClock: DigitalClock
) :
    Parcelable {

    fun newDigitalClock(): DigitalClock {
        // The twelve arguments are positional and must follow the DigitalClock constructor's
        // order; swapping cl_time, cl_date and cl_dow would exchange the colours without any
        // error.
        return DigitalClock(
            digitalClock.template,
            digitalClock.style,
            digitalClock.cl_time,
            digitalClock.cl_date,
            digitalClock.cl_dow,
            digitalClock.is_transparent_background,
            digitalClock.is_background_color,
            digitalClock.background_color,
            digitalClock.separate,
            digitalClock.alpha_background,
            digitalClock.is12hTimeFormat,
            digitalClock.isShortHourFormat
        )
    }

    fun newDigitalClock(style: Int): DigitalClock {
        // The caller's style replaces the held style, and the held clock is left untouched.
        return DigitalClock(
            digitalClock.template,
            style,
            digitalClock.cl_time,
            digitalClock.cl_date,
            digitalClock.cl_dow,
            digitalClock.is_transparent_background,
            digitalClock.is_background_color,
            digitalClock.background_color,
            digitalClock.separate,
            digitalClock.alpha_background,
            digitalClock.is12hTimeFormat,
            digitalClock.isShortHourFormat
        )
    }

    fun findColors(onNext: (listColors: ArrayList<String>) -> Unit) {
        // Unlike the other templates, this list is de-duplicated through checkAndAddColor; for
        // example, time "red", date "red" and dow "" give ["red"].
        var listColors = ArrayList<String>()
        checkAndAddColor(digitalClock.cl_time, listColors)
        checkAndAddColor(digitalClock.cl_date, listColors)
        checkAndAddColor(digitalClock.cl_dow, listColors)
        onNext.invoke(listColors)
    }

    /**
     * Adds a colour only when it is non-empty and not already present; the first colour skips the
     * scan because the list is empty.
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

    fun checkAndChangeColor(oldColor: String, newColor: String) {
        // Either colour being empty makes this a no-op.
        if (oldColor.isEmpty() || newColor.isEmpty()) return
        // The three checks are independent, so every slot equal to oldColor is replaced; for
        // example, time and dow both "red" with newColor "blue" changes both and leaves date
        // alone.
        if (oldColor.equals(digitalClock.cl_time)) digitalClock.cl_time = newColor
        if (oldColor.equals(digitalClock.cl_date)) digitalClock.cl_date = newColor
        if (oldColor.equals(digitalClock.cl_dow)) digitalClock.cl_dow = newColor
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is premium flag, small id, medium id, then clock; createFromParcel must
        // mirror it.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(idDrawableSmall)
        parcel.writeInt(idDrawableMedium)
        digitalClock.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemDigitalClockTpl> {
        override fun createFromParcel(parcel: Parcel): ItemDigitalClockTpl {
            // The arguments are read left to right in the same order writeToParcel wrote them.
            return ItemDigitalClockTpl(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                DigitalClock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemDigitalClockTpl?> {
            return arrayOfNulls(size)
        }
    }


}
