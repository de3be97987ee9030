/*
 * Shows a static info screen. initView sizes the statusbar and navigation spacer views to the
 * system bar heights, makes the back icon finish the activity, and loads a fixed drawable into
 * imgClean through ImageUtils. getData loads nothing, and the plain BaseViewModel serves as the
 * view model, so the screen holds no state of its own.
 */
package com.mx.lanlelin.widget.photowidget.screen

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.databinding.ActivityApplicationInfoBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

class ApplicationInfoActivity: BaseActivity<ActivityApplicationInfoBinding, BaseViewModel>() {
    override fun binding(): ActivityApplicationInfoBinding {
        return ActivityApplicationInfoBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)
        binding.ivBack.setOnClickListener{
            finish()
        }
        ImageUtils.loadImageFull(
            this@ApplicationInfoActivity,
            R.drawable.img_clean,
            binding.imgClean
        )
    }

    override fun getData() {

    }
}
