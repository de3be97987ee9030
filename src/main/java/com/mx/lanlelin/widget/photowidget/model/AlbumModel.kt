/*
 * Carries an album's name and its photo list through Android parcels. writeToParcel writes the
 * name, then a count, then each Photo, and CREATOR reads them back in that same order. The count
 * goes first so the reader knows how many Photo entries to pull.
 */
package com.mx.lanlelin.widget.photowidget.model

import android.os.Parcel
import android.os.Parcelable

class AlbumModel(
    var name: String,
    var list: ArrayList<Photo>
) : Parcelable {

    /**
     * Not written by writeToParcel, so an instance rebuilt by CREATOR keeps the default 0.
     */
    var idDb = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        val size = this.list.size
        dest.writeInt(size)

        for (each in this.list){
            dest.writeParcelable(each, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumModel> = object : Parcelable.Creator<AlbumModel> {
            override fun createFromParcel(source: Parcel): AlbumModel {
                return AlbumModel(
                    source.readString()!!,
                    ArrayList<Photo>().let {list->
                        val size = source.readInt()
                        for (i in 0 until size){
                            list.add(source.readParcelable<Photo>(AlbumModel::class.java.getClassLoader())!!)
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<AlbumModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
