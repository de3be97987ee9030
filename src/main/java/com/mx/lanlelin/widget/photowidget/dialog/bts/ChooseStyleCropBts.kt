/*
 * Shows a bottom sheet of crop-shape choices, with each of five buttons mapped to a SizeCropType
 * value that is passed to the callback set through init. Unlike the other sheets here, this one is
 * not cancelable, and a shape button closes it only after the callback has run.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetChooseStyleBinding
import com.mx.lanlelin.widget.photowidget.type.SizeCropType

class ChooseStyleCropBts : BaseBottomSheetFragment<BottomSheetChooseStyleBinding>() {
    lateinit  var onNext : (SizeCropType) -> Unit

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): BottomSheetChooseStyleBinding {
        return BottomSheetChooseStyleBinding.inflate(layoutInflater,viewGroup,attachToParent)
    }

    override fun initView() {
        // Back presses and touches outside no longer close the sheet, so btnCancel or a shape
        // choice are the only ways to close it.
        isCancelable = false
        binding.btn2x2.setOnClickListener {
            // dismiss sits inside this check, so if init was never called the shape buttons do
            // nothing and only btnCancel closes the sheet.
            if (::onNext.isInitialized) {
                onNext.invoke(SizeCropType._2x2)
                dismiss()
            }
        }

        binding.btn4x2.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(SizeCropType._4x2)
                dismiss()
            }
        }

        binding.btn4x4.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(SizeCropType._4x4)
                dismiss()
            }
        }

        binding.btn3x4.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(SizeCropType._3x4)
                dismiss()
            }
        }

        binding.btnFreeStyle.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(SizeCropType._free_style)
                dismiss()
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun init(onNext: (SizeCropType) -> Unit) : BottomSheetDialogFragment{
        this.onNext = onNext
        return this
    }

}
