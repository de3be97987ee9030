package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogErrorClickWidgetBinding

class ErrorClickWidgetDialog (mContext: Context, var onNext: () -> Unit): BaseDialog<DialogErrorClickWidgetBinding>(mContext) {
    override fun binding(): DialogErrorClickWidgetBinding {
        return DialogErrorClickWidgetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // setCancelable(false) blocks back-press and outside-touch dismissal, so onNext cannot be
        // skipped.
        setCancelable(false)
        binding.btnIUnderstand.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }
}
