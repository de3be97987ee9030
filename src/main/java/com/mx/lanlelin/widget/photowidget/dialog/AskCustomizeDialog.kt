/*
 * Shows a preview image and offers to customize it; only the customize button runs onNext, while
 * the close and cancel buttons both just dismiss without telling the caller.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogAskCustomizeBinding
import com.mx.lanlelin.widget.photowidget.extension.glideLoad

class AskCustomizeDialog(context: Context,
                         var idDrawable:Int,
                         var onNext: () -> Unit):BaseDialog<DialogAskCustomizeBinding>(context) {
    override fun binding(): DialogAskCustomizeBinding {
        return DialogAskCustomizeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Loads the drawable resource id passed in by the caller into the preview through the
        // project's glideLoad extension.
        binding.imagePrv.glideLoad(context,idDrawable,false)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnCustomize.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }

}
