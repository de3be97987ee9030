/*
 * Shows a tutorial dialog whose button simply dismisses it. It takes no callback, so the caller is
 * not told when it closes.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogTutorialSetWgLower26Binding

class SetWidgetTutorialLower26Dialog(context: Context) :
    BaseDialog<DialogTutorialSetWgLower26Binding>(context) {
    override fun binding(): DialogTutorialSetWgLower26Binding {
        return DialogTutorialSetWgLower26Binding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnIUnderstand.setOnClickListener {
            dismiss()
        }
    }
}
