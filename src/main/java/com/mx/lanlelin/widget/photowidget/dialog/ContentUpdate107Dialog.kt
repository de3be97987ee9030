/*
 * Shows an update notice that only its three buttons can close; each records the seen flag in
 * DataPref before closing, and the update history button also runs onNext.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.DialogNotiUpdate107Binding

class ContentUpdate107Dialog(context: Context, var onNext:()->Unit):BaseDialog<DialogNotiUpdate107Binding>(context) {

    override fun binding(): DialogNotiUpdate107Binding {
        return DialogNotiUpdate107Binding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        binding.cancel.setOnClickListener {
            DataPref.setIsShowContent107(context,true)
            dismiss()
        }

        binding.save.setOnClickListener {
            DataPref.setIsShowContent107(context,true)
            dismiss()
        }
        binding.btnSeeUpdateHistory.setOnClickListener {
            // The flag is saved before onNext runs, so the notice stays marked as seen whatever
            // the callback opens next.
            DataPref.setIsShowContent107(context,true)
            onNext.invoke()
            dismiss()
        }
    }
}
