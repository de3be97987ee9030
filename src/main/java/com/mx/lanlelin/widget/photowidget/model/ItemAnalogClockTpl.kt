/*
 * Bundles an AnalogClock with a premium flag and two drawable resource ids, and makes the bundle
 * Parcelable so it can be passed between Android components. The newAnalogClock methods build a
 * separate AnalogClock object from the held clock's fields, optionally with another style, so the
 * caller can edit the result without changing the held object. findColors hands the non-empty
 * colour strings to a callback.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class ItemAnalogClockTpl(
    var isPremium: Boolean,
    var idDrawableSmall: Int,
    var idDrawableMedium: Int,
    var analogClock: AnalogClock
) :
    Parcelable {
    fun newAnalogClock(): AnalogClock {
        // Arguments are positional, so their order must match the AnalogClock constructor;
        // swapping two of them would silently exchange colours or background flags.
        return AnalogClock(
            analogClock.template,
            analogClock.style,
            analogClock.cl_1,
            analogClock.cl_2,
            analogClock.cl_3,
            analogClock.is_transparent_background,
            analogClock.is_background_color,
            analogClock.background_color
        )
    }

    fun newAnalogClock(style: Int): AnalogClock {
        // Matches the no-argument form except that the caller's style replaces the held style, and
        // the held clock is left unchanged.
        return AnalogClock(
            analogClock.template,
            style,
            analogClock.cl_1,
            analogClock.cl_2,
            analogClock.cl_3,
            analogClock.is_transparent_background,
            analogClock.is_background_color,
            analogClock.background_color
        )
    }

    fun findColors(onNext: (ArrayList<String>) -> Unit) {
        // Colours are gathered in cl_1, cl_2, cl_3 order and empty strings are skipped; equal
        // colours are not merged, so two slots holding "red" give two entries.
        var listColors = ArrayList<String>()
        val cl1 = analogClock.cl_1
        if (cl1.isNotEmpty()) listColors.add(cl1)

        val cl2 = analogClock.cl_2
        if (cl2.isNotEmpty()) listColors.add(cl2)

        val cl_3 = analogClock.cl_3
        if (cl_3.isNotEmpty()) listColors.add(cl_3)
        onNext.invoke(listColors)
    }

    /**
     * Appends color only if it is non-empty and not already in the list, found by a linear scan;
     * for example, adding "red" to ["red", "blue"] leaves the list unchanged.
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
        // Fields are written as isPremium (1 or 0), small id, medium id, then the clock;
        // createFromParcel must read them back in exactly this order.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(idDrawableSmall)
        parcel.writeInt(idDrawableMedium)
        analogClock.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemAnalogClockTpl> {
        override fun createFromParcel(parcel: Parcel): ItemAnalogClockTpl {
            // Kotlin evaluates the arguments left to right, so the parcel is read in write order;
            // any nonzero int becomes true.
            return ItemAnalogClockTpl(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                AnalogClock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemAnalogClockTpl?> {
            return arrayOfNulls(size)
        }
    }


}
