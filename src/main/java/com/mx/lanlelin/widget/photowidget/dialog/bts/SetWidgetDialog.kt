/*
 * Shows a bottom sheet of four widget-size buttons plus cancel, and reports the choice to a
 * callback as an integer code. init stores the callback and returns the same instance so the sheet
 * can be shown in one expression.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetSetWgBinding

class SetWidgetDialog : BaseBottomSheetFragment<BottomSheetSetWgBinding>() {

    /**
     * Receives 0 for btnSmall, 1 for btnMedium, 2 for btnLarge and 3 for btnFreeStyle, and
     * btnCancel never calls it.
     */
    lateinit var onNext: (Int) -> Unit

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): BottomSheetSetWgBinding {
        return BottomSheetSetWgBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        binding.btnSmall.setOnClickListener {
            // The callback runs before dismiss. Without init, the check skips it and the button
            // only closes the sheet.
            if (::onNext.isInitialized) {
                onNext.invoke(0)
            }
            dismiss()
        }

        binding.btnMedium.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(1)
            }
            dismiss()
        }

        binding.btnLarge.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(2)
            }
            dismiss()
        }

        binding.btnFreeStyle.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(3)
            }
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun init(onNext: (Int) -> Unit): BottomSheetDialogFragment {
        this.onNext = onNext
        return this
    }
}
