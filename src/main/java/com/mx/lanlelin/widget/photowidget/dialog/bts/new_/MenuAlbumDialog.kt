/*
 * Shows a bottom sheet of album actions: rename and delete each run their callback and then close
 * the sheet, while cancel only closes it.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetMenuAlbumBinding

class MenuAlbumDialog(
    var onRename: () -> Unit,
    var onDelete: () -> Unit
) : BottomSheetDialogFragment() {
    /**
     * No-argument constructor for when the framework recreates the fragment; both callbacks are
     * then no-ops until they are reassigned.
     */
    constructor() : this({}, {})

    lateinit var binding: BottomSheetMenuAlbumBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetMenuAlbumBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // The callback runs before dismiss, so it executes while the sheet is still showing.
        binding.btnRename.setOnClickListener {
            onRename.invoke()
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            onDelete.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
