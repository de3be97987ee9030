/*
 * Collects free-text feedback and passes the trimmed, non-blank content to onNext. Empty content
 * shows a feedback-specific error and keeps the dialog open. Cancel dismisses and then calls the
 * inherited onCancel.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogSendFeedbackBinding
import com.mx.lanlelin.widget.photowidget.extension.hideKeyBoard
import com.mx.lanlelin.widget.photowidget.extension.visiable

class SendFeedbackDialog(context: Context, var onNext: (name: String) -> Unit) :
    BaseDialog<DialogSendFeedbackBinding>(context) {
    override fun binding(): DialogSendFeedbackBinding {
        return DialogSendFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.cancel.setOnClickListener {
            dismiss()
            onCancel(this)
        }
        binding.send.setOnClickListener {
            // Content made only of spaces or newlines trims to empty and counts as blank.
            val text = binding.edtContent.text.toString().trim()
            if (text.isNotEmpty()) {
                binding.edtContent.hideKeyBoard(context)
                dismiss()
                // The callback fires only after the keyboard is hidden and the dialog is
                // dismissed.
                onNext(text)
            } else {
                binding.tvError.visiable()
                binding.tvError.text = context.getString(R.string.feedback_content_cannot_be_left_blank)
            }
        }
    }
}
