/*
 * Holds one widget's display settings and photo selections and passes them between Android
 * components as a Parcelable. writeToParcel writes every constructor field in constructor order,
 * with enums as their names and each photo list as a count followed by its items.
 * Creator.createFromParcel reads the values back in that same order to rebuild the constructor
 * arguments. idDb is not written, so a rebuilt instance starts with it at 0.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.StyleType

class WidgetModel(
    var gerenalIndex: Int,
    var isShowContent: Boolean,
    var content: String,
    var photo: Photo,
    var idWidget: Int = -1,
    var sizeType: SizeType = SizeType.small,
    var positionFont: Int = 0,
    var positionColor: Int = 0,
    var codeBorder: Int = 0,
    var alignType: AlignType = AlignType.top,
    var isRandomPhoto: Boolean = false,
    var listPhotoRandom: ArrayList<Photo> = ArrayList(),
    var styleType: StyleType = StyleType.style_1,
    var codeMask: Int = 0,
    var isSavedToStorage: Boolean = false,
    var pathSavedInStorage: String = "",
    var listPhotoSavedStorageRandom: ArrayList<Photo> = ArrayList()
): Parcelable{
    /**
     * Declared outside the constructor and left out of the parcel, so it resets to 0 after a round
     * trip.
     */
    var idDb : Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gerenalIndex)
        parcel.writeInt(if (isShowContent) 1 else 0)
        parcel.writeString(content)
        parcel.writeParcelable(photo, flags)
        parcel.writeInt(idWidget)
        // Enums are written as their name strings; createFromParcel turns them back with valueOf,
        // which throws if the name is unknown.
        parcel.writeString(sizeType.name)
        parcel.writeInt(positionFont)
        parcel.writeInt(positionColor)
        parcel.writeInt(codeBorder)
        parcel.writeString(alignType.name)
        parcel.writeInt(if(isRandomPhoto) 1 else 0)
        // The size is written first so the reader knows how many parcelables follow; for two
        // photos this writes 2, then both items.
        parcel.writeInt(listPhotoRandom.size)
        for( parcelable in listPhotoRandom){
            parcel.writeParcelable(parcelable, flags)
        }
        parcel.writeString(styleType.name)
        parcel.writeInt(codeMask)
        parcel.writeInt(if(isSavedToStorage) 1 else 0)
        parcel.writeString(pathSavedInStorage)
        parcel.writeInt(listPhotoSavedStorageRandom.size)
        for( parcelable in listPhotoSavedStorageRandom){
            parcel.writeParcelable(parcelable, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WidgetModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WidgetModel {
            // Arguments are positional and must follow the write order field by field; reordering
            // either side shifts every later read.
            return WidgetModel(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(WidgetModel::class.java.classLoader)!!,
                parcel.readInt(),
                SizeType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                AlignType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                // the item count precedes the items in the parcel
                parcel.readInt().let { count ->
                    ArrayList<Photo?>(count).also { for(index in 0 until count) it.add(parcel.readParcelable(WidgetModel::class.java.classLoader)) }
                } as ArrayList<Photo>,
                StyleType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<Photo?>(count).also { for(index in 0 until count) it.add(parcel.readParcelable(WidgetModel::class.java.classLoader)) }
                } as ArrayList<Photo>
            )
        }

        /**
         * Returns an array of the requested size that holds only nulls.
         */
        override fun newArray(size: Int): Array<WidgetModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcel mechanism looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetModel> = Creator()
    }
}
