/*
 * Shows an update notice that only its buttons can close, and both cancel and save record in
 * DataPref that the notice was shown, so the two buttons behave identically.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.DialogNotiUpdateDb106Binding

class ContentUpdate106Dialog(context: Context):BaseDialog<DialogNotiUpdateDb106Binding>(context) {

    override fun binding(): DialogNotiUpdateDb106Binding {
        return DialogNotiUpdateDb106Binding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        binding.cancel.setOnClickListener {
            // Because the dialog is not cancelable, these two buttons are the only user-facing way
            // out, and so the only places the flag gets written.
            DataPref.setIsShowContent106(context,true)
            dismiss()
        }

        binding.save.setOnClickListener {
            DataPref.setIsShowContent106(context,true)
            dismiss()
        }
    }
}
