/*
 * Reports whether the device's active network has internet capability, both as an extension and as
 * a plain function.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network can reach the internet.
 */
fun Context.networkAvaiable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When no capabilities object comes back, the answer is false without checking any capability.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Both functions would compile to a static method taking a Context, so JvmName gives this one a
 * distinct JVM name.
 */
@JvmName("networkAvaiableOf")
fun networkAvaiable(context: Context) = context.networkAvaiable()
