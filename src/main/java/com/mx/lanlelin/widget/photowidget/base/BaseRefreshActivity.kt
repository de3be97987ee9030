/*
 * Provides an activity base that wires a pull-to-refresh layout to refreshData, with
 * initSwipeRefresh run from the initOtherView override.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.os.Handler
import android.os.Looper

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

abstract class BaseRefreshActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>()
{

    override fun initOtherView()
    {
        initSwipeRefresh()
    }

    fun setupRefresh(refresh: SwipeRefreshLayout)
    {
        // The spinner is hidden a fixed one second after refreshData returns, whether or not
        // loading has finished.
        refresh.setOnRefreshListener {
            refreshData()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                refresh.isRefreshing = false
            }, 1_000)
        }
    }

    abstract fun initSwipeRefresh()
    abstract fun refreshData()
}
