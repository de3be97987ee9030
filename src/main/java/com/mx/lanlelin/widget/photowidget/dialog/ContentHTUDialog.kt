/*
 * Offers a how-to-use guide that back press cannot close: watch now runs onNext and closes, and
 * cancel just closes.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.DialogNotiHtuBinding

class ContentHTUDialog(context: Context, var onNext:()->Unit) : BaseDialog<DialogNotiHtuBinding>(context) {
    override fun binding(): DialogNotiHtuBinding {
        return DialogNotiHtuBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.watchNow.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }

    /**
     * Marks the guide as shown in DataPref before the normal cancel; dismiss() from the buttons
     * does not pass through cancel(), so only a cancel call records the flag.
     */
    override fun cancel() {
        DataPref.setIsShowHtu(context, true)
        super.cancel()
    }

}
