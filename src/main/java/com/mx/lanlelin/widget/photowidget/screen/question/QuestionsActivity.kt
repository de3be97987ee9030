/*
 * Shows a static help screen with no data to load. initView stretches the status and navigation
 * spacer views to the current system bar heights so the content sits between the bars, and wires
 * the back button.
 */
package com.mx.lanlelin.widget.photowidget.screen.question

import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.databinding.ActivityQuestionsNewBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight

class QuestionsActivity : BaseActivity<ActivityQuestionsNewBinding, BaseViewModel>() {

    override fun binding(): ActivityQuestionsNewBinding {
        return ActivityQuestionsNewBinding.inflate(layoutInflater)
    }

    override fun getData() {

    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@QuestionsActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@QuestionsActivity)

            // Going through onBackPressed rather than finish keeps the normal back handling for
            // this screen.
            btnBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun setupAdapterAlbum() {

    }

    private fun setupAdapterPreview() {

    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
