/*
 * Relays one broadcast: when an intent arriving here carries the action held in ACTION, it sends a
 * new broadcast with a different fixed action; any other action is only logged.
 */
package com.mx.lanlelin.widget.photowidget.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class NormalCreateBroadcastReceiver: BroadcastReceiver() {
    companion object {
        const val ACTION = "com.widget.normal_create"
    }
    private val TAG = javaClass.simpleName
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.e(TAG, "NormalCreateBroadcastReceiver action= $action")
        if (ACTION == action) {
            context.sendBroadcast(Intent("com.android.widget.created"))
        }
    }
}
