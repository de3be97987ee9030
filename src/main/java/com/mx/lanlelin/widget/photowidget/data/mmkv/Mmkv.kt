/*
 * Keeps per-widget settings in the default MMKV store, each under a fixed prefix joined to the
 * widget id, plus one JSON list of widget ids. Plain values use MMKV's own string, boolean and int
 * encoding. ItemWidget objects and the id list are stored as Gson JSON text. Getters return a
 * default when a key was never written.
 */
package com.mx.lanlelin.widget.photowidget.data.mmkv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import org.json.JSONArray

object Mmkv{
    fun getPathOrigin(id: Int) = MMKV.defaultMMKV().getString("path_origin_$id", "")!!
    fun setPathOrigin(id: Int, name: String) = MMKV.defaultMMKV().encode("path_origin_$id", name)

    fun getPath(id: Int) = MMKV.defaultMMKV().getString("path_$id", "")!!
    fun setPath(id: Int, path: String) = MMKV.defaultMMKV().encode("path_$id", path)

    fun isCenterCrop(id: Int) = MMKV.defaultMMKV().getBoolean("is_center_crop_$id", false)
    fun setIsCenterCrop(id: Int, isCenterCrop: Boolean) = MMKV.defaultMMKV().encode("is_center_crop_$id", isCenterCrop)

    fun getFrameIndex(id: Int) = MMKV.defaultMMKV().getInt("frame_index_$id", 0)
    fun setFrameIndex(id: Int, index: Int) = MMKV.defaultMMKV().encode("frame_index_$id", index)


    fun getItemWidgetFromId(id: Int): ItemWidget?{
        val itemWidget = MMKV.defaultMMKV().getString("item_$id", "")!!
        // A key that was never written gives the empty string, and Gson returns null for it, hence
        // the nullable result.
        return Gson().fromJson(itemWidget, ItemWidget::class.java)
    }
    fun setItemWidget(id: Int, itemWidget: ItemWidget){
        val itemWidgetString = Gson().toJson(itemWidget)
        MMKV.defaultMMKV().encode("item_$id", itemWidgetString)
    }

    fun getWidgetSizeType(id: Int): WidgetSizeType{
        val sizeType = MMKV.defaultMMKV().getString("size_type_$id", "_2x2")
        // The stored text must be a WidgetSizeType constant name, as setWidgetSizeType writes; an
        // unknown name makes valueOf throw.
        return WidgetSizeType.valueOf(sizeType ?: "_2x2")
    }
    fun setWidgetSizeType(id: Int, sizeType: WidgetSizeType){
        MMKV.defaultMMKV().encode("size_type_$id", sizeType.name)
    }

    fun getWidgetIds(): ArrayList<Int>{
        val listString = MMKV.defaultMMKV().getString("list_wg_id", "[]")!!
        val array = JSONArray(listString)
        return ArrayList<Int>().apply {
            for(i in 0 until array.length()){
                // optInt turns a non-numeric entry into 0; for example, a stored [3,7] gives the
                // list 3, 7.
                add(array.optInt(i))
            }
        }
    }
    fun setWidgetIds(ids: ArrayList<Int>){
        MMKV.defaultMMKV().encode("list_wg_id", anyToJson(ids))
    }


    private fun anyToJson(any: Any): String {
        return Gson().toJson(any)
    }
    private inline fun <reified T> listFromJsonGeneric(json: String, onError: (Boolean)->Unit): ArrayList<T> {
        return try {
            val type: Type = object : TypeToken<T>() {}.type
            // T is erased at run time, so the ArrayList<T> type is built from T's token; inline
            // with reified keeps T concrete here.
            val list = Gson().fromJson<ArrayList<T>>(json, TypeToken.getParameterized(ArrayList::class.java, type).type)
            onError(false)
            // Gson returns null for empty input, so !! throws and the catch calls onError(true)
            // and returns an empty list.
            list!!
        }catch (e: Exception){
            onError(true)
            ArrayList()
        }

    }

}
