/*
 * Edits an existing album name. The field is prefilled with oldName, and save passes the trimmed,
 * non-blank text to onNext or else shows an error. Unlike the create dialog, cancel here only
 * dismisses and calls no onCancel.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogRenameAlbumBinding
import com.mx.lanlelin.widget.photowidget.extension.hideKeyBoard
import com.mx.lanlelin.widget.photowidget.extension.visiable

class RenameAlbumDialog(context: Context,  var oldName: String, var onNext : (name: String) -> Unit) : BaseDialog<DialogRenameAlbumBinding>(context) {
    override fun binding(): DialogRenameAlbumBinding {
        return  DialogRenameAlbumBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Saving without edits still calls onNext, which then receives oldName unchanged
        // (trimmed).
        binding.edtNameAlbum.setText(oldName)
        binding.save.setOnClickListener {
            // A name cleared down to spaces trims to empty and takes the error branch.
            val text = binding.edtNameAlbum.text.toString().trim()
            if (text.isNotEmpty()) {
                binding.edtNameAlbum.hideKeyBoard(context)
                dismiss()
                onNext(text)
            } else {
                binding.tvError.visiable()
                binding.tvError.text = context.getString(R.string.name_cannot_be_left_blank)
            }
        }
    }

}
