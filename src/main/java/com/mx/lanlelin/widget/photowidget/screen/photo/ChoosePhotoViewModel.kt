/*
 * Reads image file paths from MediaStore inside the BaseViewModel coroutine launch. It keeps .png
 * and .jpg files larger than one byte, pairs each with its file's last-modified time, sorts them
 * oldest first and posts them to mutableLiveData. The LiveData is returned at once, and the list
 * arrives later through observers.
 */
package com.mx.lanlelin.widget.photowidget.screen.photo

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import kotlinx.coroutines.launch
import java.io.File

class ChoosePhotoViewModel : BaseViewModel() {

    var mutableLiveData = MutableLiveData<ArrayList<Photo>>()

    fun getAllPhotoFromDevice(context: Context): LiveData<ArrayList<Photo>> {
        // Each call builds a new list, so a repeat call posts a full fresh scan rather than adding
        // to the old one.
        val photos: ArrayList<Photo> = arrayListOf()
        launch {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Only the DATA column, the file path, is requested.
            val projection =
                arrayOf(MediaStore.Images.Media.DATA)

            try {

                val cursor = context.contentResolver.query(uri, projection, null, null, null)

                if (cursor != null) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (cursor.moveToFirst()) {
                        do {
                            val path = cursor.getString(columnIndex)

                            // The extension check ignores case, so ".JPG" passes, but ".jpeg" and
                            // other formats are skipped.
                            if (path != null && !TextUtils.isEmpty(path) && (path.endsWith(
                                    ".png",
                                    true
                                ) || path.endsWith(".jpg", true))
                            ) {

                                val file = File(path)

                                // File.length() is 0 for a file that cannot be read, so missing
                                // files are dropped along with 0- and 1-byte ones.
                                if (file.length() > 1) {
                                    photos.add(Photo(path, file.lastModified()))
                                }
                            }


                        } while (cursor.moveToNext())
                    }
                    sortByDate(photos)
                    // postValue can be called from any thread; observers receive the list on the
                    // main thread.
                    mutableLiveData.postValue(photos)
                }
                // When the query returns null, nothing is posted and observers get no value.
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The same LiveData instance is returned on every call.
        return mutableLiveData
    }

    private fun sortByDate(list: ArrayList<Photo>) {
        list.sortBy { it.date }
    }
}
