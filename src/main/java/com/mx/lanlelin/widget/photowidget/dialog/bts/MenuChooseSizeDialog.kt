/*
 * Shows a bottom sheet of three size buttons plus cancel, and passes the choice to a callback as
 * one of the strings small, medium or large. The callback comes from init, which returns the same
 * instance for chaining, and each button closes the sheet whether or not a callback was set.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetMenuDisplayModeBinding

class MenuChooseSizeDialog : BaseBottomSheetFragment<BottomSheetMenuDisplayModeBinding>() {

    lateinit var onNext: (String) -> Unit

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): BottomSheetMenuDisplayModeBinding {
        return BottomSheetMenuDisplayModeBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        binding.btnSmall.setOnClickListener {
            // The isInitialized check stops an unset lateinit callback from throwing, and the
            // sheet still closes below.
            if (::onNext.isInitialized) {
                onNext.invoke("small")
            }
            dismiss()
        }

        binding.btnMedium.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke("medium")
            }
            dismiss()
        }

        binding.btnLarge.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke("large")
            }
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun init(onNext: (String) -> Unit): BottomSheetDialogFragment {
        this.onNext = onNext
        return this
    }
}
