/*
 * Shows a bottom sheet that offers four widget layouts and reports the picked one to onNext as an
 * integer index before closing; cancel closes without reporting.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetSetWgBinding

class SetWidgetDialog(
    var onNext: (Int) -> Unit = {},
) : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetSetWgBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSetWgBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    // Indexes follow button order: small 0, medium 1, large 2, free style 3. The receiver must use
    // the same numbering, so changing it here changes what every receiver gets.
    private fun initView() {
        binding.btnSmall.setOnClickListener {
            onNext.invoke(0)
            dismiss()
        }
        binding.btnMedium.setOnClickListener {
            onNext.invoke(1)
            dismiss()
        }
        binding.btnLarge.setOnClickListener {
            onNext.invoke(2)
            dismiss()
        }
        binding.btnFreeStyle.setOnClickListener {
            onNext.invoke(3)
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
