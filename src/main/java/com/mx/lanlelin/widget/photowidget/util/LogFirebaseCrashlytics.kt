/*
 * Records diagnostic values as Firebase Crashlytics custom keys, which accompany later crash
 * reports. Values that match the collection type checks are serialized to JSON with Gson, others
 * use toString, and each string is cut to its first 300 characters. The batch variant builds all
 * pairs into one CustomKeysAndValues and sets them in a single call.
 */
package com.mx.lanlelin.widget.photowidget.util

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlin.math.min

object LogFirebaseCrashlytics {
    private fun anyToJson(any:Any):String{
        val gson = Gson()
        return gson.toJson(any)
    }
    fun log(key: String, value: Any){

        // Tạo một instance của CustomKeysAndValues
        val customKeysAndValues = if (value is ArrayList<*>||value is Array<*>){
            val json = anyToJson(value)
            // Example: a 450-character JSON string keeps characters 0 to 299; a 40-character one
            // is kept whole.
            val str = json.substring(0, if (json.length>300) 300 else json.length)
            CustomKeysAndValues.Builder()
                .putString(key, str)
                .build()
        }else{
            val str = value.toString().substring(0, if (value.toString().length>300) 300 else value.toString().length)
            CustomKeysAndValues.Builder()
                .putString(key, str)
                .build()
        }

        // Sử dụng instance với FirebaseCrashlytics
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues)
    }

    fun log(keys: Array<String>, values: Array<Any>){
        // Pairs are matched by index up to the shorter array: 3 keys and 2 values set only the
        // first 2 keys.
        val lengthMax = if(keys.size == values.size) keys.size else min(keys.size, values.size)
        var customKeysAndValues = CustomKeysAndValues.Builder()

        for (k in 0..<lengthMax){
            var str :String
            if (values[k] is ArrayList<*>||values[k] is Array<*> || values[k] is List<*>){
                val json = anyToJson(values[k])
                str = json.substring(0, if (json.length>300) 300 else json.length)
            }else{
                str = values[k].toString().substring(0, if (values[k].toString().length>300) 300 else values[k].toString().length)
            }

            customKeysAndValues.putString(keys[k], str)
        }

        // Sử dụng instance với FirebaseCrashlytics
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues.build())
    }
}
