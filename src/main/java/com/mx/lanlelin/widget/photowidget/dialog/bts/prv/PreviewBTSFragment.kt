/*
 * Shows a bottom sheet that previews a bitmap across widget sizes in a ViewPager2 with a page
 * indicator, and labels the visible page with its grid size. The inputs arrive through
 * setDataPreview, either before or after the view is built. initView and setDataPreview each check
 * the other's state, so whichever runs second builds the adapter, and the chosen crop size picks
 * the starting page.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.prv

import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseBottomSheetFragment
import com.mx.lanlelin.widget.photowidget.databinding.BtsPreviewBinding
import com.mx.lanlelin.widget.photowidget.type.SizeCropType
import com.mx.lanlelin.widget.photowidget.type.StyleType

class PreviewBTSFragment : BaseBottomSheetFragment<BtsPreviewBinding>() {
    override fun binding(parent: ViewGroup?, attachToParent: Boolean): BtsPreviewBinding {
        return BtsPreviewBinding.inflate(layoutInflater, parent, attachToParent)
    }

    /**
     * These fields hold the preview inputs until the adapter can be built. If setDataPreview never
     * runs, no adapter is created, because bm stays uninitialized.
     */
    private var isCenterCrop: Boolean = false
    private var frameIndex: Int = 0
    private var stypeType: StyleType = StyleType.style_2
    private var sizeCropType: SizeCropType = SizeCropType._2x2
    lateinit var bm: Bitmap
    override fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }

        // The data arrived before the view existed, so the pages are built now.
        if (::bm.isInitialized) {
            initAdapter()
        }

        isInitview = true
    }

    /**
     * Set once the view is ready; it tells setDataPreview to build the adapter at once instead of
     * leaving it to initView.
     */
    private var isInitview = false
    fun setDataPreview(bitmap: Bitmap, styleType: StyleType, isCenterCrop: Boolean, frameIndex: Int, sizeCropType: SizeCropType) {
        bm = bitmap
        stypeType = styleType
        this.isCenterCrop = isCenterCrop
        this.frameIndex = frameIndex
        this.sizeCropType = sizeCropType
        // A repeat call after the view exists builds a fresh adapter from the new inputs.
        if (isInitview) {
            initAdapter()
        }
        Log.e(TAG, "stypeType= $stypeType, isCenterCrop= $isCenterCrop, frameIndex= $frameIndex, sizeCropType= $sizeCropType")
    }

    private fun initAdapter() {
        // sizeCropType is not passed to the adapter; it only decides the starting page below.
        val previewAdapter = PreviewAdapter(bm, stypeType, isCenterCrop, frameIndex)
        binding.vp2.adapter = previewAdapter
        binding.vp2.registerOnPageChangeCallback(vpCallback)
        binding.indicator.setViewPager(binding.vp2)
        // Keeps the indicator's dot count in step when the adapter's data changes.
        previewAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)

        // Open the page matching the chosen crop size; other sizes start on the first page
        var cur = 0
        when (sizeCropType) {
            SizeCropType._4x2 -> cur = 2
            SizeCropType._4x4 -> cur = 8
            SizeCropType._3x4 -> cur = 7
            else -> {}
        }
        binding.vp2.currentItem = cur
    }

    private val vpCallback = object : ViewPager2.OnPageChangeCallback() {
        // Page order is 2x2, 3x2, 4x2, 2x3, 3x3, 4x3, 2x4, 3x4, then 4x4 for any later position.
        // For example, page 7 shows the relative-accuracy text followed by (3x4). The starting
        // pages set in initAdapter rely on this order.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(2x2)")
                }

                1 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(3x2)")
                }

                2 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(4x2)")
                }

                3 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(2x3)")
                }

                4 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(3x3)")
                }
                5 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(4x3)")
                }
                6 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(2x4)")
                }
                7 -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(3x4)")
                }
                else -> {
                    binding.descriptionTop.setText(getString(R.string.accuracy_relative) + "(4x4)")
                }

            }
        }

    }


}
