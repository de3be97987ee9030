/*
 * Asks the user whether to grant background running: the grant button runs the caller's onNext
 * callback and then closes, while cancel only closes.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogAskAllowRunBackgroundBinding

class AskAllowRunBackgroundDialog(context:Context,var onNext:()->Unit) :BaseDialog<DialogAskAllowRunBackgroundBinding>(context) {
    /**
     * Inflates the generated layout binding that initView reads through the binding property.
     */
    override fun binding(): DialogAskAllowRunBackgroundBinding{
        return DialogAskAllowRunBackgroundBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnGrantPermission.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }
}
