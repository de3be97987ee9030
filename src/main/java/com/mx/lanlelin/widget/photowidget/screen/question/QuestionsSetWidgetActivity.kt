/*
 * Shows the help page for setting up widgets, with an optional intro paragraph. getData reads the
 * launching intent and hides the intro when the screen was opened from the widget-adding helper.
 * initView sizes the status and navigation spacers and wires back navigation.
 */
package com.mx.lanlelin.widget.photowidget.screen.question

import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.databinding.ActivityQuestionsSetWgErrBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone

class QuestionsSetWidgetActivity :
    BaseActivity<ActivityQuestionsSetWgErrBinding, BaseViewModel>() {
    override fun binding(): ActivityQuestionsSetWgErrBinding {
        return ActivityQuestionsSetWgErrBinding.inflate(layoutInflater)
    }

    override fun getData() {
        // Hides the intro only when the extras bundle exists and holds extra_how_to_add_widget set
        // to true. No extras, a missing key or false leave the intro as the layout declares it.
        if (intent.extras != null) {
            val isOpenFromWidgetAddingHelper: Boolean = intent.extras!!.getBoolean("extra_how_to_add_widget", false)
            if (isOpenFromWidgetAddingHelper) {
                binding.tvIntro.gone()
            }
        }
    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@QuestionsSetWidgetActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@QuestionsSetWidgetActivity)

            btnBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
