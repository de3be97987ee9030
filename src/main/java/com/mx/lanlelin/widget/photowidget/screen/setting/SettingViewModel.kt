/*
 * Hands the settings screen the album list by reading it through the app-wide database's album
 * DAO.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import androidx.lifecycle.LiveData
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.model.AlbumModel

class SettingViewModel: BaseViewModel() {
    fun getAlbums(): LiveData<List<AlbumModel>> {
        // Returns the DAO's LiveData as it is. No copying or filtering happens here.
        return App.getDatabase().getAlbumModelDao().getAlbumModelsLive()
    }
}
