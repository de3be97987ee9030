/*
 * Asks whether to update widgets, running onNext and closing when the user taps update, and
 * closing without notifying anyone on cancel.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogAskUpdateWidgetsBinding

class AskUpdateWidgetsDialog(context: Context,
                             var onNext: () -> Unit) : BaseDialog<DialogAskUpdateWidgetsBinding>(context) {
    override fun binding(): DialogAskUpdateWidgetsBinding {
        return DialogAskUpdateWidgetsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back press can close the dialog as well, and that path never runs onNext.
        setCancelable(true)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.update.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }

}
