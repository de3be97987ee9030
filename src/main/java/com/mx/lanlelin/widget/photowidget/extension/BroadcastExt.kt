/*
 * Runs a suspending block off the main thread, on Dispatchers.IO by default, and keeps the
 * broadcast open until the block ends or fails.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun BroadcastReceiver.goAsync(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit
) {
    // The PendingResult keeps the broadcast alive after onReceive returns, until finish is called.
    val pendingResult = goAsync()
    // Each call makes a new scope that is tied to no lifecycle, and its SupervisorJob lets one
    // failing block cancel nothing else.
    CoroutineScope(SupervisorJob()).launch(context) {
        try {
            block()
        } finally {
            try {
                // Always call finish(), even if the coroutine is cancelled or an exception occurs!
                pendingResult.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
