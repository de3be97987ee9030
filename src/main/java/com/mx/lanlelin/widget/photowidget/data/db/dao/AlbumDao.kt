/*
 * Room access to the album table: list, single-row and existence reads, inserts that replace the
 * row on conflict, deletes and updates. Both list queries return the highest id first, and the
 * LiveData forms emit again when the table changes.
 */
package com.mx.lanlelin.widget.photowidget.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mx.lanlelin.widget.photowidget.model.AlbumModel

@Dao
interface AlbumDao {
    @Query("SELECT * FROM album ORDER BY id DESC")
    fun getAlbumModelsLive(): LiveData<List<AlbumModel>>
    @Query("SELECT * FROM album ORDER BY id DESC")
    fun getAlbumModels(): List<AlbumModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlbum(album: AlbumModel)

    @Query("DELETE FROM album")
    fun deleteAlbums()

    @Query("DELETE FROM album WHERE id = (:idDB)")
    fun deleteAlbumById(idDB: Int)

    @Query("SELECT * FROM album WHERE id = (:idDB)")
    fun getAlbumModelLiveById(idDB: Int): LiveData<AlbumModel>


    @Query("SELECT EXISTS(SELECT 1 FROM album WHERE id = (:id))")
    fun isAlbumModelExist(id: Int): Boolean

    /**
     * Returns how many rows Room updated, so 0 means no row matched the album's primary key.
     */
    @Update
    fun updateAlbumModel(album: AlbumModel): Int

}
