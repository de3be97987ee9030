/*
 * Shows a fixed help page about photos after a reboot. initView gives the two spacer views the
 * status bar and navigation bar heights so the layout clears both bars, and the back button calls
 * onBackPressed.
 */
package com.mx.lanlelin.widget.photowidget.screen.question

import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.databinding.ActivityQuestionsPhotoErrRebootBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight

class QuestionsPhotoRebootActivity :
    BaseActivity<ActivityQuestionsPhotoErrRebootBinding, BaseViewModel>() {

    override fun binding(): ActivityQuestionsPhotoErrRebootBinding {
        return ActivityQuestionsPhotoErrRebootBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@QuestionsPhotoRebootActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@QuestionsPhotoRebootActivity)

            // Routed through onBackPressed so that the button and the system back key close the
            // screen in the same way.
            btnBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun getData() {

    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
