/*
 * Collects an album name and hands the trimmed, non-blank text to onNext. Blank input keeps the
 * dialog open and shows an error line instead. initView wires the cancel and save buttons on the
 * views produced by binding().
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogCreateAlbumBinding
import com.mx.lanlelin.widget.photowidget.extension.hideKeyBoard
import com.mx.lanlelin.widget.photowidget.extension.visiable

class CreateAlbumDialog(context: Context, var onNext : (name: String) -> Unit) : BaseDialog<DialogCreateAlbumBinding>(context) {
    override fun binding(): DialogCreateAlbumBinding {
        return  DialogCreateAlbumBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.cancel.setOnClickListener {
            dismiss()
            // Cancel dismisses first and then calls the inherited onCancel with this dialog.
            onCancel(this)
        }
        binding.save.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, and "  Trip " is passed on as
            // "Trip".
            val text = binding.edtNameAlbum.text.toString().trim()
            if (text.isNotEmpty()) {
                binding.edtNameAlbum.hideKeyBoard(context)
                dismiss()
                // onNext runs after dismiss(), so the callback sees the dialog already closed.
                onNext(text)
            } else {
                binding.tvError.visiable()
                binding.tvError.text = context.getString(R.string.name_cannot_be_left_blank)
            }
        }
    }
}
