/*
 * Room access to the widget table. Besides list, single-row and existence reads, inserts and
 * deletes, it offers a lookup by type and a partial update of chosen columns. The list queries are
 * ordered by id descending, so higher ids come first.
 */
package com.mx.lanlelin.widget.photowidget.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel

@Dao
interface WidgetDao {
    @Query("SELECT * FROM widget ORDER BY id DESC")
    fun getWidgetModelsLive(): LiveData<List<WidgetModel>>

    @Query("SELECT * FROM widget ORDER BY id DESC")
    fun getWidgetModels(): List<WidgetModel>

    @Query("SELECT * FROM widget WHERE id = (:idWidgetModel)")
    fun getWidgetModel(idWidgetModel: Int): WidgetModel

    @Query("SELECT * FROM widget WHERE type = (:type) ORDER BY id DESC")
    fun getWidgetModelFromType(type: String): List<WidgetModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWidgetModel(widgetModel: WidgetModel)

    @Update
    fun updateWidgetModel(widgetModel: WidgetModel): Int

    /**
     * Changes only isShowContent, title, photo and appId on the row whose id equals gerenalIndex,
     * and returns the count of changed rows. Binding photo needs a Room type converter registered
     * for Photo.
     */
    @Query("UPDATE widget SET isShowContent = :isShowContent, title = :title, photo = :photo, appId = :appid WHERE id = :gerenalIndex")
    fun updateWidgetModel(gerenalIndex: Int, isShowContent: Boolean, title: String, photo: Photo, appid: Int): Int

    /**
     * SQLite EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM widget WHERE id = (:id))")
    fun isWidgetModelExist(id: Int): Boolean

    @Query("DELETE FROM widget WHERE id = (:idWidgetModel)")
    fun deleteWidgetById(idWidgetModel: Int)

    @Query("DELETE FROM widget")
    fun deleteWidgets()

}
