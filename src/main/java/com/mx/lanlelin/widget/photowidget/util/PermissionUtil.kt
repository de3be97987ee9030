/*
 * Checks and requests Android runtime permissions for an Activity. Grant state comes from
 * checkSelfPermission. Missing permissions go to Activity.requestPermissions, whose answer arrives
 * later in onRequestPermissionsResult under the given request code. isPermissionManagerAllFile
 * returns true up to API 29 and otherwise reports all-files access.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

object PermissionUtil {
    const val PERMISSION_REQUEST_CODE = 1012
    const val PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1013
    /**
     * All missing permissions are requested together in one call with the given requestCode, so
     * results arrive in a single callback.
     */
    @JvmStatic
    fun askForPermission(
        context: Context,
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int = PERMISSION_REQUEST_CODE
    ) {
        //check all permissions
        val missing = permissions.filter { !isGrantedPermission(context, it) }
        // When everything is already granted, no request is made, so no result callback follows.
        if (missing.isNotEmpty()) {
            activity.requestPermissions(missing.toTypedArray(), requestCode)
        }
    }

    @JvmStatic
    fun isGrantedPermission(context: Context, permission: String?): Boolean {
        // A null permission throws NullPointerException here.
        return context.checkSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    private fun requestPermission(activity: Activity, permission: String?, requestCode: Int) {
        activity.requestPermissions(arrayOf(permission), requestCode)
    }

    fun isPermissionManagerAllFile():Boolean{
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q)
            return true
        else
            return Environment.isExternalStorageManager()
    }

    /**
     * Runs onHasPermission at once only when granted. Otherwise it casts context to Activity,
     * which throws ClassCastException for other contexts, and requests without invoking the
     * callback; checkPermissionRunTimeResult re-checks and runs it only if granted.
     */
    fun checkPermissionRunTime(
        context: Context,
        permission: String?,
        onHasPermission: () -> Unit,
        requestCode: Int = PERMISSION_REQUEST_CODE
    ){
        if(isGrantedPermission(context, permission))
            onHasPermission()
        else
            requestPermission(context as Activity, permission, requestCode)
    }
    fun checkPermissionRunTimeResult(
        context: Context,
        permission: String?,
        onHasPermission: () -> Unit
    ){
        if(isGrantedPermission(context, permission))
            onHasPermission()
    }
}
