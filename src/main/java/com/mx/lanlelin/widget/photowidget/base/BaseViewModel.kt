/*
 * Gives view models a coroutine scope on the IO dispatcher; detachView cancels its job and
 * onAttach replaces the job once it has been cancelled.
 */
package com.mx.lanlelin.widget.photowidget.base

import androidx.lifecycle.ViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel(), CoroutineScope
{
    val TAG = this::class.simpleName
    // Replaced rather than reused, because a cancelled Job cannot run new coroutines.
    private var job = Job()
    fun onAttach()
    {
        if (job.isCancelled)
        {
            job = Job()
        }
    }

    open fun detachView()
    {
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

}
