/*
 * Shows a bottom sheet with two photo-source buttons and a cancel button, and reports the choice
 * to a callback as an integer code. init stores the callback and returns the same instance, so
 * creating, setting up and showing the sheet can be chained.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BottomSheetChoosePhotoBinding

class ChoosePhotoDialog : BaseBottomSheetFragment<BottomSheetChoosePhotoBinding>() {

    /**
     * Receives 0 from btnAvailablePhoto and 1 from btnDevice. If init was never called, the
     * isInitialized checks skip the callback and the buttons just close the sheet.
     */
    lateinit var onNext: (Int) -> Unit

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BottomSheetChoosePhotoBinding {
        return BottomSheetChoosePhotoBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        binding.btnAvailablePhoto.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(0)
            }
            dismiss()
        }

        binding.btnDevice.setOnClickListener {
            if (::onNext.isInitialized) {
                onNext.invoke(1)
            }
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

    }

    fun init(onNext :(Int) -> Unit): BottomSheetDialogFragment {
        this.onNext = onNext
        return this
    }
}
