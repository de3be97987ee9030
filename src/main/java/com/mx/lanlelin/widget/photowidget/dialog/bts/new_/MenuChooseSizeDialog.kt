/*
 * Shows a bottom sheet that asks for a size and reports the choice to onNext as the name of a
 * SizeType constant, closing itself after any choice; cancel closes without calling onNext.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetMenuDisplayModeBinding
import com.mx.lanlelin.widget.photowidget.type.SizeType

class MenuChooseSizeDialog(
    var onNext: (String) -> Unit = {},
) : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetMenuDisplayModeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetMenuDisplayModeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnSmall.setOnClickListener {
            // Passes the constant's name string, "small" here, rather than the SizeType value
            // itself.
            onNext.invoke(SizeType.small.name)
            dismiss()
        }
        binding.btnMedium.setOnClickListener {
            onNext.invoke(SizeType.medium.name)
            dismiss()
        }
        binding.btnLarge.setOnClickListener {
            onNext.invoke(SizeType.large.name)
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
