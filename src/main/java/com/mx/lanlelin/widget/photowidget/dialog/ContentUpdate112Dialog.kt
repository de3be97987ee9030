/*
 * Shows an update notice that back press cannot close; cancel and save simply close it, and the
 * update history button runs onNext before closing.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.DialogNotiUpdate112Binding

class ContentUpdate112Dialog(context: Context, var onNext:()->Unit): BaseDialog<DialogNotiUpdate112Binding>(context) {

    override fun binding(): DialogNotiUpdate112Binding {
        return DialogNotiUpdate112Binding.inflate(layoutInflater)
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
     * Writes the flag through DataPref before the framework cancel; button taps call dismiss()
     * instead, which skips this override, so they leave the flag unchanged.
     */
    override fun cancel() {
        DataPref.setIsShowContent110(context, true)
        super.cancel()
    }
}
