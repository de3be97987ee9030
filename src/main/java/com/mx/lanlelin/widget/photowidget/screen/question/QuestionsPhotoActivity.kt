/*
 * Shows a fixed help page about photo problems. Its only behaviour is in initView, which sets the
 * top and bottom spacer heights from the system bar helpers and makes the back button act like the
 * system back key.
 */
package com.mx.lanlelin.widget.photowidget.screen.question

import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.databinding.ActivityQuestionsPhotoErrBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight

class QuestionsPhotoActivity : BaseActivity<ActivityQuestionsPhotoErrBinding, BaseViewModel>() {


    override fun binding(): ActivityQuestionsPhotoErrBinding {
        return ActivityQuestionsPhotoErrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@QuestionsPhotoActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@QuestionsPhotoActivity)

            // Uses onBackPressed instead of finish, so any back behaviour shared with the system
            // back key also applies here.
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
