/*
 * Converts Photo values and Photo lists to and from JSON text so Room can keep them in one column.
 * Writing always uses Gson. Reading tries Gson first; if that throws, it rebuilds each Photo from
 * its path, isLocal and idLocalRes fields with org.json. Each call makes a new Gson, so no state
 * is kept between calls.
 */
package com.mx.lanlelin.widget.photowidget.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.lanlelin.widget.photowidget.model.Photo
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class AlbumConverter(){

    @TypeConverter
    fun photoToJson(photo: Photo): String {
        return Gson().toJson(photo)
    }

    @TypeConverter
    fun photoFromJson(json: String): Photo {
        // The fallback needs path, isLocal and idLocalRes in the JSON; if any of them is missing,
        // the JSONException thrown in the catch block goes to the caller.
        try {
            return Gson().fromJson(json, Photo::class.java)
        } catch (e: Exception) {
            // Gson cannot make a picked photo's Uri again: read the fields as the list form does
            val obj = JSONObject(json)
            return Photo(obj.getString("path"), isLocal = obj.getBoolean("isLocal"), idLocalRes = obj.getInt("idLocalRes"))
        }
    }


    @TypeConverter
    fun anyToJson(any: Any): String {
        return Gson().toJson(any)
    }
    @TypeConverter
    fun listToJson(any: ArrayList<Photo>): String {
        return Gson().toJson(any)
    }

    @TypeConverter
    fun listPhotoFromJson(json: String?): ArrayList<Photo> {
        // Null and the exact text [] give an empty list without parsing; other empty forms such as
        // [ ] still go through Gson.
        if (json == null || json.equals("[]")) return ArrayList()
        try{
            val type: Type = object : TypeToken<ArrayList<Photo?>?>() {}.type
            return Gson().fromJson(json, type)
        }catch (e: Exception){
            // Fall back to reading the fields one by one when Gson cannot map the stored JSON
            val list = ArrayList<Photo>()
            val array = JSONArray(json)
            val len = array.length()
            for(i in 0 until len){
                val obj = array.getJSONObject(i)
                list.add(
                    Photo(
                        obj.getString("path"),
                        isLocal = obj.getBoolean("isLocal"),
                        idLocalRes = obj.getInt("idLocalRes")
                    )
                )
            }
            return list
        }

    }


}

fun <E> ArrayList<E>.add(element: JSONObject) {

}
