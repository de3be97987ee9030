/*
 * Gives its screen LiveData of the stored album models by fetching App's database album DAO on
 * each call, without keeping a list in the view model.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import androidx.lifecycle.LiveData
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.model.AlbumModel

class ChangeAlbumPreviewViewModel : BaseViewModel() {
    fun getAlbums(): LiveData<List<AlbumModel>> {
        return App.getDatabase().getAlbumModelDao().getAlbumModelsLive()
    }
}
