/*
 * Reads Parcelable and Serializable values from a Bundle, using the class-checked getters on
 * Android 13 (TIRAMISU) and later and the untyped getters on older versions.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Bundle<Parcelable> getParcelableAllVersion
 */
fun <T : Parcelable> Bundle.getParcelableAllVersion(key: String, clazz: Class<T>): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getParcelable(key, clazz)
    }
    // On older versions the class argument is unused, and the type comes only from T.
    return getParcelable(key)
}

/**
 * Bundle<Serializable> getSerializableAllVersion
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Bundle.getSerializableAllVersion(key: String, clazz: Class<T>): T {
    val r: T
    // Both branches read the same key. Only the getter changes with the API level, and the result
    // is cast unchecked to T.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        r = getSerializable(key, clazz) as T
    } else {
        r = getSerializable(key) as T
    }
    return r
}
