/*
 * Shows one category's widget templates for a single size as a grid in a bottom sheet. Tapping a
 * clock template opens a confirm dialog; confirming sends a Bundle with the category, size, index
 * and template to the view model. setDataPreview and initView may run in either order. Two flags
 * let whichever of them runs second build the grid, so the grid is only built once the inputs and
 * the binding both exist.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BtsSelectOnlyAWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.dialog.AskCustomizeDialog
import com.mx.lanlelin.widget.photowidget.model.ItemAnalogClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemCalendarTpl
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenViewModel
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

class SelectOnlyAWidgetTplBTSFragment :
    BaseBottomSheetFragment<BtsSelectOnlyAWidgetTplBinding>() {

    /**
     * Set by setDataPreview so that initView knows the category, size and viewModel are ready.
     */
    private var isInitData = false
    /**
     * Set at the end of initView so that setDataPreview knows the binding exists and can build the
     * grid at once.
     */
    private var isInitview = false

    private var widgetCategoryType: WidgetCategoryType? = WidgetCategoryType.digital_clock
    private var sizeType: WidgetSizeType = WidgetSizeType._2x2
    /**
     * This must be set through setDataPreview before initAdapter runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FirstScreenViewModel


    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsSelectOnlyAWidgetTplBinding {
        return BtsSelectOnlyAWidgetTplBinding.inflate(layoutInflater, parent, attachToParent)
    }


    override fun initView() {

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Data that arrived before the view is applied here; otherwise setDataPreview builds the
        // grid later.
        if (isInitData) {
            initAdapter()
        }

        isInitview = true
    }


    /**
     * Stores the inputs for the grid. If the view already exists, it builds the grid straight
     * away; otherwise it leaves that to initView.
     */
    fun setDataPreview(
        categoryType: WidgetCategoryType,
        sizeType: WidgetSizeType,
        viewModel: FirstScreenViewModel
    ) {
        widgetCategoryType = categoryType
        this.sizeType = sizeType
        this.viewModel = viewModel
        isInitData = true

        if (isInitview) {
            initAdapter()
        }
    }


    /**
     * Chooses the adapter by category. A calendar category, or any other value, sets no adapter
     * here.
     */
    private fun initAdapter() {
        if (widgetCategoryType == WidgetCategoryType.digital_clock) {
            initDigitalClockAdapter(viewModel.getDigitalClockData(sizeType))
        } else if (widgetCategoryType == WidgetCategoryType.analog_clock) {
            initAnalogClockAdapter(viewModel.getAnalogClockData(sizeType))
        } else if (widgetCategoryType == WidgetCategoryType.calendar) {
        }
    }


    private fun initDigitalClockAdapter(data: ArrayList<ItemDigitalClockTpl>) {
        // A tap opens AskCustomizeDialog with the small preview for _2x2 and the medium preview
        // for any other size. Confirming the dialog packs the choice into a Bundle for
        // viewModel.onSeclectWidget.
        val adapter = ItemDigitalClockAdapter(data, sizeType) { index, model ->
            AskCustomizeDialog(
                requireContext(),
                if (sizeType == WidgetSizeType._2x2) {
                    model.idDrawableSmall
                } else {
                    model.idDrawableMedium
                }
            ) {
                val bundle = Bundle()
                // widgetCategoryType is nullable, but it is only ever assigned non-null values, so
                // the !! holds.
                bundle.putString("bundle_widget_category_type", widgetCategoryType!!.name)
                bundle.putString("bundle_widget_size_type", sizeType.name)
                bundle.putInt("bundle_template_index", index)
                bundle.putParcelable("bundle_item_tpl", model)

                viewModel.onSeclectWidget(bundle)
            }.show()
        }

        binding.rcv.setHasFixedSize(true)
        // Uses 3 columns for _2x2 and 2 columns for any other size, for example _4x2.
        binding.rcv.layoutManager = GridLayoutManager(
            requireContext(),
            if (sizeType == WidgetSizeType._2x2) 3 else 2
        )
        binding.rcv.adapter = adapter
    }


    private fun initAnalogClockAdapter(data: ArrayList<ItemAnalogClockTpl>) {
        // The analog variant always previews idDrawableSmall, whatever the size.
        val adapter = ItemAnalogClockAdapter(data, sizeType) { index, model ->
            AskCustomizeDialog(
                requireContext(),
                model.idDrawableSmall
            ) {
                val bundle = Bundle()
                bundle.putString("bundle_widget_category_type", widgetCategoryType!!.name)
                bundle.putString("bundle_widget_size_type", sizeType.name)
                bundle.putInt("bundle_template_index", index)
                bundle.putParcelable("bundle_item_tpl", model)

                viewModel.onSeclectWidget(bundle)
            }.show()
        }

        binding.rcv.setHasFixedSize(true)

        binding.rcv.layoutManager = GridLayoutManager(
            requireContext(),
            if (sizeType == WidgetSizeType._2x2) 3 else 2
        )

        binding.rcv.adapter = adapter
    }


    private fun initCalendarAdapter(data: ArrayList<ItemCalendarTpl>) {
        // Calendar tiles skip the confirm dialog: a tap sends the Bundle to the view model
        // immediately.
        val adapter = ItemCalendarAdapter(data, sizeType) { index, model ->
            val bundle = Bundle()
            bundle.putString("bundle_widget_category_type", widgetCategoryType!!.name)
            bundle.putString("bundle_widget_size_type", sizeType.name)
            bundle.putInt("bundle_template_index", index)
            bundle.putParcelable("bundle_item_tpl", model)


            viewModel.onSeclectWidget(bundle)
        }

        binding.rcv.setHasFixedSize(true)
        binding.rcv.layoutManager = GridLayoutManager(
            requireContext(),
            if (sizeType == WidgetSizeType._2x2) 3 else 2
        )
        binding.rcv.adapter = adapter
    }


    interface OnSelectListener {
        fun onSelected()
    }
}
