/*
 * Keeps app settings and per-widget state in one private SharedPreferences file named
 * "photo_wg_db". Every setter goes through save, which picks the typed put call by the value's
 * runtime type; getters read the same key back with a fixed default. Per-widget entries join a key
 * prefix to the widget id, so each id gets its own path, name, crop flag, frame index, size type
 * and Gson-encoded ItemWidget. Enums are stored by name and restored with valueOf, and the list of
 * widget ids is stored as a JSON array string.
 */
package com.mx.lanlelin.widget.photowidget.data.pref

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

import java.util.ArrayList

import org.json.JSONArray

object DataPref {

    /**
     * Every caller opens the file by the same name, and Android caches the SharedPreferences
     * instance per name, so all reads and writes here share one in-memory map.
     */
    private fun sharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("photo_wg_db", Context.MODE_PRIVATE)
    }

    /**
     * A value's runtime type decides how it is stored, and the matching getter must use the same
     * type. For example, setTimeLoading passes a Long, so it goes through putLong. Enum names,
     * paths and JSON text fall to the else branch and are written as strings.
     */
    private fun save(context: Context, key: String, value: Any) {
        val edit = sharedPreferences(context).edit()
        when (value) {
            is Boolean -> edit.putBoolean(key, value)
            is Int -> edit.putInt(key, value)
            is Float -> edit.putFloat(key, value)
            is Long -> edit.putLong(key, value)
            else ->
                edit.putString(key, value.toString())
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value, but a failed disk write is not reported to
        // the caller.
        edit.apply()
    }

    fun setTimeLoading(context: Context, time: Long) {
        save(context, "key_time_loading", time)
    }

    fun setNumberOpenApp(context: Context, number: Int) {
        save(context, "key_number_open_app_new", number)
    }

    /**
     * Returns 1 when the counter was never saved.
     */
    fun getNumberOpenApp(context: Context): Int {
        return sharedPreferences(context).getInt("key_number_open_app_new", 1)
    }

    fun setNumberRequestOpenAds(context: Context, number: Int) {
        save(context, "key_number_open_ads_v4", number)
    }

    fun getNumberRequestOpenAds(context: Context): Int {
        return sharedPreferences(context).getInt("key_number_open_ads_v4", 1)
    }

    fun setIsShowRate(context: Context, showRate: Boolean) {
        save(context, "key_is_show_rate", showRate)
    }

    fun isShowRate(context: Context): Boolean {
        return sharedPreferences(context).getBoolean("key_is_show_rate", false)
    }

    fun setSize(context: Context, size: SizeType) {
        save(context, "key_size", size.name)
    }

    /**
     * The non-null default keeps getString from returning null for a missing key. valueOf throws
     * IllegalArgumentException if the stored text is not the name of a current SizeType constant.
     */
    fun getSize(context: Context): SizeType {
        return SizeType.valueOf(
            sharedPreferences(context = context).getString(
                "key_size", SizeType.small.name
            )!!
        )
    }

    fun setVersionCode(context: Context, vesionCode: Int) {
        save(context, "key_version_code", vesionCode)
    }

    fun getVersionCode(context: Context): Int {
        return sharedPreferences(context = context).getInt("key_version_code", 81)
    }

    fun setPositionAlbum(context: Context, vesionCode: Int) {
        save(context, "key_permission_album", vesionCode)
    }

    fun getPositionAlbum(context: Context): Int {
        return sharedPreferences(context = context).getInt("key_permission_album", 81)
    }

    fun setIsShowContent106(context: Context, showContent: Boolean) {
        save(context, "key_is_show_content_106", showContent)
    }

    fun isRestartDevice(context: Context): Boolean {
        return sharedPreferences(context = context).getBoolean(
            "key_restart_device", false
        )
    }

    fun setIsRestartDevice(context: Context, restartDevice: Boolean) {
        save(context, "key_restart_device", restartDevice)
    }

    /**
     * Works like getSize: it falls back to AlignType.top when nothing is stored, and it throws if
     * the stored name no longer matches a constant.
     */
    fun getAlignType(context: Context): AlignType {
        return AlignType.valueOf(
            sharedPreferences(context).getString(
                "key_align_type", AlignType.top.name
            )!!
        )
    }

    fun setAlignType(context: Context, type: AlignType) {
        save(context, "key_align_type", type.name)
    }

    fun setIsIUnderstandStyle2(context: Context, isUnderstand: Boolean) {
        save(context, "key_is_i_understand_style_2", isUnderstand)
    }

    fun isIUnderstandStyle2(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_i_understand_style_2", false
        )
    }

    fun setIsVip(context: Context, isVip: Boolean) {
        save(context, "key_is_vip", isVip)
    }

    fun isVip(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_vip", false
        )
    }

    fun setIsSupportMMKV(context: Context, value: Boolean) {
        save(context, "key_is_support_mmkv", value)
    }

    fun isSupportMMKV(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_support_mmkv", false
        )
    }

    fun setIsBackupData(context: Context, value: Boolean) {
        save(context, "key_is_backup_data", value)
    }

    fun isBackupData(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_backup_data", false
        )
    }

    fun setIsShowHtu(context: Context, value: Boolean) {
        save(context, "key_is_show_htu", value)
    }

    fun isShowHtu(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_show_htu", false
        )
    }

    fun setIsUpdateAllWidget(context: Context, value: Boolean) {
        save(context, "key_is_update_all_widget", value)
    }

    fun isUpdateAllWidget(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_update_all_widget", false
        )
    }

    /**
     * The origin name is stored under "name_" + id, a different key from the "path_" entry, and it
     * reads as "" when never set.
     */
    fun getPathOrigin(context: Context, id: Int): String {
        return sharedPreferences(context).getString(
            "name_" + id, ""
        )!!
    }

    fun setPathOrigin(context: Context, id: Int, name: String) {
        save(context, "name_" + id, name)
    }

    fun getPath(context: Context, id: Int): String {
        return sharedPreferences(context).getString(
            "path_" + id, ""
        )!!
    }

    fun setPath(context: Context, id: Int, path: String) {
        return save(context, "path_" + id, path)
    }

    fun isCenterCrop(context: Context, id: Int): Boolean {
        return sharedPreferences(context).getBoolean(
            "is_center_crop_" + id, false
        )
    }

    fun setIsCenterCrop(context: Context, id: Int, isCenterCrop: Boolean) {
        return save(context, "is_center_crop_" + id, isCenterCrop)
    }

    /**
     * A widget id with no saved frame reads as index 0.
     */
    fun getFrameIndex(context: Context, id: Int): Int{
        return sharedPreferences(context = context).getInt("frame_index_" + id, 0)
    }

    fun setFrameIndex(context: Context, id: Int, index: Int) {
        return save(context, "frame_index_" + id, index)
    }

    /**
     * The widget is stored as Gson JSON under "item_" + id and must be read back with the same
     * ItemWidget class layout. An id that was never stored gives null, as Gson reads "" as null.
     */
    fun getItemWidgetFromId(context: Context, id: Int): ItemWidget? {
        return Gson().fromJson(
            sharedPreferences(context).getString(
                "item_" + id, ""
            )!!, ItemWidget::class.java
        )
    }

    fun setItemWidget(context: Context, id: Int, itemWidget: ItemWidget) {
        // The Gson JSON text reaches save as a String, so it is stored with putString, which is
        // the key and format that getItemWidgetFromId reads back.
        save(context, "item_" + id, Gson().toJson(itemWidget))
    }

    /**
     * For example, id 7 with nothing stored has no "size_type_7" entry, so the result is _2x2. The
     * elvis fallback covers a null return, but valueOf still throws on an unknown stored name.
     */
    fun getWidgetSizeType(context: Context, id: Int): WidgetSizeType {
        return WidgetSizeType.valueOf(
            sharedPreferences(context).getString(
                "size_type_" + id, WidgetSizeType._2x2.name
            ) ?: WidgetSizeType._2x2.name
        )
    }

    fun setWidgetSizeType(context: Context, id: Int, sizeType: WidgetSizeType) {
        save(context, "size_type_" + id, sizeType.name)
    }

    /**
     * With a missing key the default "[]" gives an empty list, and a stored "[3,5]" gives [3, 5].
     * A string that is not a JSON array makes the JSONArray constructor throw JSONException.
     */
    fun getWidgetIds(context: Context): ArrayList<Int> {
        val jsArr = JSONArray(
            sharedPreferences(context).getString(
                "list_wg_id", "[]"
            )!!
        )
        val arr = arrayListOf<Int>()
        (0 until jsArr.length()).forEach {
            // optInt returns 0 for an entry that is not a number, so a bad entry turns into id 0
            // instead of failing.
            arr.add(jsArr.optInt(it))
        }
        return arr
    }

    /**
     * Gson writes the list as a plain JSON array such as "[3,5]", which getWidgetIds parses back.
     * Each call replaces the whole stored list, so adding one id means reading the list, changing
     * it and saving all of it again.
     */
    fun setWidgetIds(context: Context, ids: ArrayList<Int>) {
        save(context, "list_wg_id", anyToJson(ids))
    }

    private fun anyToJson(any: Any): String {
        return Gson().toJson(any)
    }

    /**
     * Like the other flags here, this one reads as false until a setter has stored true under its
     * key.
     */
    fun isShowContent106(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_show_content_106", false
        )
    }

    fun setIsShowContent107(context: Context, showContent: Boolean) {
        save(context, "key_is_show_content_107", showContent)
    }

    fun isShowContent107(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_show_content_107", false
        )
    }

    fun setIsShowContent110(context: Context, showContent: Boolean) {
        save(context, "key_is_show_content_110", showContent)
    }

    fun isShowContent110(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_show_content_110", false
        )
    }

    fun setIsShowContent112(context: Context, showContent: Boolean) {
        save(context, "key_is_show_content_110", showContent)
    }

    fun isShowContent112(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(
            "key_is_show_content_110", false
        )
    }
}
