/*
 * Reports whether the user turns the random photo option on or off, passing true or false to
 * onAction before closing; back press can't close it, so the user must tap one of the two buttons.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogContentRandomPhotoBinding

class ContentRandomPhotoDialog(context: Context, var sizeList: Int, var onAction: (Boolean) -> Unit) :
    BaseDialog<DialogContentRandomPhotoBinding>(context) {
    override fun binding(): DialogContentRandomPhotoBinding {
        return DialogContentRandomPhotoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        // Fills the format string resource with the list size as the first argument and a fixed
        // literal as the second.
        binding.tvContentRandomPhoto.text = String.format(
            context.getString(R.string.content_random_photo_2),
            sizeList.toString(),
            "1.7.9"
        )
        binding.turnOff.setOnClickListener {
            onAction.invoke(false)
            dismiss()
        }
        binding.turnOn.setOnClickListener {
            onAction.invoke(true)
            dismiss()
        }
    }

}
