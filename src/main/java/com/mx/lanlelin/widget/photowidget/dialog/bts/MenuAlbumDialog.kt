/*
 * Shows a bottom sheet with rename, delete and cancel actions for an album, and forwards each
 * action to an optional callback. init sets both callbacks and returns the same instance so the
 * sheet can be shown in a chain.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetMenuAlbumBinding

class MenuAlbumDialog : BaseBottomSheetFragment<BottomSheetMenuAlbumBinding>() {

    /**
     * These are nullable rather than lateinit, so the safe call simply skips an unset callback and
     * the button still closes the sheet.
     */
    var onRename: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): BottomSheetMenuAlbumBinding {
        return BottomSheetMenuAlbumBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        binding.btnRename.setOnClickListener {
            onRename?.invoke()
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            onDelete?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
    fun init(onRename : () -> Unit, onDelete: () -> Unit) : BottomSheetDialogFragment{
        this.onRename = onRename
        this.onDelete = onDelete
        return this
    }
}
