/*
 * Fetches PackageInfo through the PackageInfoFlags overload on Android 13 and later and through
 * the int overload before that. Callers pass plain int flags in both cases.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
    }
