/*
 * Shows an update notice with cancel, save and update history buttons, and only the history button
 * runs onNext; back press cannot close it because it is not cancelable.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.DialogNotiUpdate110Binding

class ContentUpdate110Dialog(context: Context, var onNext:()->Unit): BaseDialog<DialogNotiUpdate110Binding>(context) {

    override fun binding(): DialogNotiUpdate110Binding {
        return DialogNotiUpdate110Binding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.save.setOnClickListener {
            dismiss()
        }
        binding.btnSeeUpdateHistory.setOnClickListener {
            onNext.invoke()
            dismiss()
        }
    }

    /**
     * Saves the seen flag through DataPref and then cancels; the buttons use dismiss(), which does
     * not go through cancel(), so they don't write the flag.
     */
    override fun cancel() {
        DataPref.setIsShowContent110(context, true)
        super.cancel()
    }
}
