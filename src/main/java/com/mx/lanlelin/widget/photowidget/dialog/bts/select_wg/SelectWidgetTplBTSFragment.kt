/*
 * Hosts a ViewPager2 with two WidgetTplFragment pages for the chosen category: page 0 is _2x2 and
 * page 1 is _4x2. Two tab buttons sit above the pager. Tab clicks only change the pager's current
 * page. The page-change callback then restyles the tabs, so the highlight follows both swipes and
 * clicks. The same two-flag handshake as the single-size sheet decides whether setDataPreview or
 * initView builds the pages.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg

import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BtsSelectWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenViewModel
import com.mx.lanlelin.widget.photowidget.screen.customize_crop.PageAdapter
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType

class SelectWidgetTplBTSFragment :
    BaseBottomSheetFragment<BtsSelectWidgetTplBinding>() {

    private var isInitData = false
    private var isInitview = false

    private var widgetCategoryType: WidgetCategoryType = WidgetCategoryType.digital_clock
    private lateinit var viewModel: FirstScreenViewModel


    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsSelectWidgetTplBinding {
        return BtsSelectWidgetTplBinding.inflate(layoutInflater, parent, attachToParent)
    }


    override fun initView() {

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Builds the pages now if setDataPreview ran before the view was created.
        if (isInitData) {
            initAdapter()
        }

        isInitview = true

        // Highlights the small tab first, to match the pager's default page 0.
        makeTabUI(0)

        binding.btnTabSmall.setOnClickListener {
            // The click does not restyle the tabs directly; the page change reaches makeTabUI
            // through vpCallback.
            binding.vp2.currentItem = 0
        }

        binding.btnTabMedium.setOnClickListener {
            binding.vp2.currentItem = 1
        }
    }


    /**
     * Stores the category and the viewModel. It builds the pages immediately if initView has
     * already run, and otherwise waits for initView.
     */
    fun setDataPreview(
        categoryType: WidgetCategoryType,
        viewModel: FirstScreenViewModel
    ) {
        widgetCategoryType = categoryType
        this.viewModel = viewModel
        isInitData = true

        if (isInitview) {
            initAdapter()
        }
    }


    /**
     * The page order is 0 for _2x2 and 1 for _4x2. The tab buttons and makeTabUI rely on these
     * same indexes.
     */
    private fun initAdapter() {
        val fragment1 = WidgetTplFragment.newInstance(
            widgetCategoryType = widgetCategoryType,
            WidgetSizeType._2x2
        )

        val fragment2 = WidgetTplFragment.newInstance(
            widgetCategoryType = widgetCategoryType,
            WidgetSizeType._4x2
        )

        val fragments = ArrayList<Fragment>()
        fragments.add(fragment1)
        fragments.add(fragment2)

        val adapter = PageAdapter(fragments, requireActivity())
        binding.vp2.adapter = adapter

        // Every page change, from a swipe or a tab click, reaches makeTabUI through this callback.
        binding.vp2.registerOnPageChangeCallback(vpCallback)
    }


    /**
     * Index 0 gives the small tab the selected background and the medium tab the default ripple.
     * Any other index swaps the two backgrounds.
     */
    private fun makeTabUI(index: Int) {
        if (index == 0) {
            binding.btnTabSmall.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_tab_item_customize_widget
            )

            binding.btnTabMedium.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_tab_item_customize_widget_ripple_default
            )
        } else {
            binding.btnTabSmall.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_tab_item_customize_widget_ripple_default
            )

            binding.btnTabMedium.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_tab_item_customize_widget
            )
        }
    }


    /**
     * Property initializers run during construction, so this callback exists before initView or
     * initAdapter can register it.
     */
    private val vpCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            makeTabUI(position)
        }
    }

    interface OnSelectListener {
        fun onSelected()
    }
}
