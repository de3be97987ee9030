/*
 * Shows a grid of widget templates for one category and size, then passes the chosen template to
 * the host activity's view model. newInstance stores both enum names in the arguments Bundle, and
 * getData turns them back into enums. initView then picks the adapter by category, reading the
 * view model from the hosting FirstScreenV2Activity. For digital clock and calendar, tapping a
 * template opens AskCustomizeDialog, and confirming it sends a Bundle with category, size,
 * position and template to onSeclectWidget.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mx.lanlelin.widget.photowidget.base.BaseFragment
import com.mx.lanlelin.widget.photowidget.databinding.FragWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.dialog.AskCustomizeDialog
import com.mx.lanlelin.widget.photowidget.model.ItemAnalogClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemCalendarTpl
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenViewModel
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import kotlin.jvm.JvmStatic

class WidgetTplFragment: BaseFragment<FragWidgetTplBinding>() {
    companion object {
        private var ARG_PARAM1 = "widget_category_type"
        private var ARG_PARAM2 = "is_small"

        @JvmStatic
        fun newInstance(widgetCategoryType: WidgetCategoryType, sizeType: WidgetSizeType): WidgetTplFragment {
            val fragment = WidgetTplFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PARAM1, widgetCategoryType.name)
            bundle.putString(ARG_PARAM2, sizeType.name)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var categoryType: WidgetCategoryType? = null
    lateinit var viewModel: FirstScreenViewModel
    private var sizeType: WidgetSizeType = WidgetSizeType._2x2

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): FragWidgetTplBinding {
        return FragWidgetTplBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun getData() {
        arguments?.let {
            // A missing key falls back to digital_clock or _2x2, but a stored name that matches no
            // constant makes valueOf throw IllegalArgumentException. With no arguments at all,
            // categoryType stays null and sizeType stays _2x2.
            val categoryName = it.getString(ARG_PARAM1, WidgetCategoryType.digital_clock.name)
            this.categoryType = WidgetCategoryType.valueOf(categoryName)
            val sizeName = it.getString(ARG_PARAM2, WidgetSizeType._2x2.name)
            this.sizeType = WidgetSizeType.valueOf(sizeName)
        }
    }

    override fun initView() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        viewModel = (requireActivity() as FirstScreenV2Activity).viewModel

        // If categoryType is still null here, the else branch runs and no adapter is set.
        when (categoryType) {
            WidgetCategoryType.digital_clock -> initDigitalClockAdapter(viewModel.getDigitalClockData(this.sizeType))
            WidgetCategoryType.analog_clock -> {}
            WidgetCategoryType.calendar -> initCalendarAdapter(viewModel.getCalendarData(this.sizeType))
            else -> {}
        }
    }

    private fun initDigitalClockAdapter(data: ArrayList<ItemDigitalClockTpl>) {
        // categoryType is non-null inside this callback because this adapter is only built from
        // the digital_clock branch. The preview uses the small drawable for _2x2 and the medium
        // one for every other size.
        val adapter = ItemDigitalClockAdapter(data, sizeType) { pos, it ->
            AskCustomizeDialog(requireContext(), if(sizeType == WidgetSizeType._2x2) it.idDrawableSmall else it.idDrawableMedium) {
                val bundle = Bundle()
                bundle.putString("bundle_widget_category_type", categoryType!!.name)
                bundle.putString("bundle_widget_size_type", sizeType.name)
                bundle.putInt("bundle_template_index", pos)
                bundle.putParcelable("bundle_item_tpl", it)

                viewModel.onSeclectWidget(bundle)
            }.show()
        }

        binding.rcv.setHasFixedSize(true)
        // The grid has 3 columns for _2x2 and 2 for any other size, so six small templates fill
        // two rows.
        val layoutManager = GridLayoutManager(requireContext(), if(sizeType == WidgetSizeType._2x2) 3 else 2)
        binding.rcv.layoutManager = layoutManager
        binding.rcv.adapter = adapter
    }

    private fun initAnalogClockAdapter(data: ArrayList<ItemAnalogClockTpl>) {
        // The tap callback is empty, so selecting an analog template does nothing.
        val adapter = ItemAnalogClockAdapter(data, sizeType) { _, _ ->
        }

        binding.rcv.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(requireContext(), if(sizeType == WidgetSizeType._2x2) 3 else 2)
        binding.rcv.layoutManager = layoutManager
        binding.rcv.adapter = adapter
    }

    private fun initCalendarAdapter(data: ArrayList<ItemCalendarTpl>) {

        val adapter = ItemCalendarAdapter(data, sizeType) { pos, it ->

            if (pos == 0 && sizeType == WidgetSizeType._2x2) {
                // This changes the tapped item in place before the dialog opens, so the cleared
                // cl_2 is what gets parceled below. It applies only to the first template at _2x2.
                it.calendar.cl_2 = ""
            }

            AskCustomizeDialog(requireContext(), if(sizeType == WidgetSizeType._2x2) it.idDrawableSmall else it.idDrawableMedium) {
                val bundle = Bundle()
                bundle.putString("bundle_widget_category_type", categoryType!!.name)
                bundle.putString("bundle_widget_size_type", sizeType.name)
                bundle.putInt("bundle_template_index", pos)
                bundle.putParcelable("bundle_item_tpl", it)

                viewModel.onSeclectWidget(bundle)
            }.show()
        }

        binding.rcv.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(requireContext(), if(sizeType == WidgetSizeType._2x2) 3 else 2)
        binding.rcv.layoutManager = layoutManager
        binding.rcv.adapter = adapter
    }
}
