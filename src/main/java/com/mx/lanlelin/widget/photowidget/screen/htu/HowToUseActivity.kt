/*
 * Shows a how-to-use screen. It sizes the status bar and navigation spacer views to the system bar
 * heights, then fills the recycler view with the step list the view model publishes. The back
 * button just calls onBackPressed.
 */
package com.mx.lanlelin.widget.photowidget.screen.htu

import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.databinding.ActivityHowToUseBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight

class HowToUseActivity: BaseActivity<ActivityHowToUseBinding, HowToUseViewModel>() {
    override fun binding() = ActivityHowToUseBinding.inflate(layoutInflater)

    override fun getViewModelClass() = HowToUseViewModel::class.java

    override fun getData() {
        binding.statusbar.layoutParams.height=getStatusBarHeight(this)
        binding.navigation.layoutParams.height=getNavigationBarHeight(this)
        // Each emission builds a new adapter, which replaces any previous one rather than updating
        // it.
        viewModel.getDataHTU(this).observe(this) {
            binding.rcv.setHasFixedSize(true)
            val adapter = HowToUseAdapter(it)
            binding.rcv.adapter = adapter
        }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }
}
