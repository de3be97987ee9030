/*
 * Keeps the main screen's shared state and sends album changes to the app database. The current
 * fragment tag, the permission result and the selected album each sit in a private
 * MutableLiveData. Setters fill these with postValue, and getters expose them read-only. Album
 * writes run in coroutines started with launch and report their outcome through an onNext
 * callback. getAlbums returns the DAO's LiveData directly, and shareImages turns file paths into a
 * multi-item send intent.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import java.io.File
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    /**
     * Nothing in this class reads or writes this field; callers set and read it directly.
     */
    var albumModel: AlbumModel? = null
    private val mutableLiveData = MutableLiveData<String>()
    private val mutableLiveDataGrantPermision = MutableLiveData<String>()
    private val mutableLiveDataAlbum = MutableLiveData<AlbumModel>()

    fun setCurrentFragment(tag: String) {
        // postValue may be called from any thread, and if several tags are posted before the main
        // thread runs, observers receive only the last one.
        mutableLiveData.postValue(tag)
    }

    fun getCurrentFragment(): LiveData<String> {
        return mutableLiveData
    }

    fun setCurrentAlbum(albumModel: AlbumModel) {
        mutableLiveDataAlbum.postValue(albumModel)
    }

    fun getCurrentAlbumChange(): LiveData<AlbumModel> {
        return mutableLiveDataAlbum
    }

    fun setGrantPermision(grant: String) {
        mutableLiveDataGrantPermision.postValue(grant)
    }

    fun getGrantPermisionChange(): LiveData<String> {
        return mutableLiveDataGrantPermision
    }

    fun getAlbums(): LiveData<List<AlbumModel>> {
        // Returns the DAO's LiveData as it is, without caching it or launching any work here.
        return App.getDatabase().getAlbumModelDao().getAlbumModelsLive()
    }

    fun insertAlbum(albumModel: AlbumModel) {
        launch {
            App.getDatabase().getAlbumModelDao().insertAlbum(albumModel)
        }
    }

    fun updateAlbum(albumModel: AlbumModel, onNext: (Boolean) -> Unit) {
        launch {
            val updateAlbumModel = App.getDatabase().getAlbumModelDao().updateAlbumModel(albumModel)
            Log.e(TAG, "id= " + updateAlbumModel)

            // onNext gets true only when the DAO returns exactly 1; any other count, such as 0,
            // reports false.
            onNext(updateAlbumModel == 1)
        }
    }

    fun deleteAlbum(albumModel: AlbumModel, onNext: (Boolean) -> Unit) {
        launch {
            App.getDatabase().getAlbumModelDao().deleteAlbumById(albumModel.idDb)
            Log.e(TAG, "id= " + albumModel.idDb)
            // Success is read back from the database rather than taken from the delete call, so
            // the callback is true only when no album with this idDb remains afterwards.
            onNext(!App.getDatabase().getAlbumModelDao().isAlbumModelExist(albumModel.idDb))
        }
    }

    fun shareImages(context: Context, list: ArrayList<String>) {
        try {
            val now = System.currentTimeMillis()
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.setType("image/*")
            intent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name)
            val listUri = ArrayList<Uri?>()
            for (s in list) {
                val file = File(s)
                // The authority must match the FileProvider declared for the app. getUriForFile
                // throws for files outside its configured paths, and the catch below swallows
                // that, so no chooser opens.
                val uri = FileProvider.getUriForFile(context, "com.mx.lanlelin.widget.photowidget", file)
                listUri.add(uri)
            }
            intent.putExtra(Intent.EXTRA_STREAM, listUri)
            // Lets the receiving app read the content URIs without holding storage permission of
            // its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, "choose one"))
            Log.e("shareImages", (System.currentTimeMillis() - now).toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkList(albumModel: AlbumModel, photo: Photo, onNext: (Boolean) -> Unit) {
        launch {
            // Local photos are matched by idLocalRes and other photos by path. For example, a
            // non-local photo whose path is already in albumModel.list yields false, which marks
            // it as already present.
            val none = if (photo.isLocal) {
                albumModel.list.none {
                    it.idLocalRes == photo.idLocalRes
                }
            } else {
                albumModel.list.none {
                    it.path == photo.path
                }
            }
            onNext(none)
        }
    }
}
