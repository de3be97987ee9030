/*
 * Shows caller-supplied text with yes and no buttons, reports the choice through onAction (true
 * for yes, false for no) and then closes.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogAskUserSimpleBinding

class AskUserSimpleDialog(mContext: Context, var content: String, var onAction: (Boolean) -> Unit) :
    BaseDialog<DialogAskUserSimpleBinding>(mContext) {

    override fun binding(): DialogAskUserSimpleBinding {
        return DialogAskUserSimpleBinding.inflate(layoutInflater)
    }

    /**
     * Closing by any means other than these two buttons reports nothing, so callers can't rely on
     * onAction always firing.
     */
    override fun initView() {
        binding.content.text = content
        binding.btnYes.setOnClickListener {
            onAction.invoke(true)
            dismiss()
        }
        binding.btnNo.setOnClickListener {
            onAction.invoke(false)
            dismiss()
        }
    }
}
