/*
 * Shows AnalogClock items as preview images and reports a tapped row's position and item through
 * onNext. DataConfig picks each preview from the item's template and style, and glideLoad loads it
 * into the row.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import java.util.ArrayList

/**
 * widgetSizeType, categoryType and viewmodel are kept as public properties, but binding reads only
 * data and onNext.
 */
class ItemStyleAnalogClockAdapter(
    data: ArrayList<AnalogClock>,
    var widgetSizeType: WidgetSizeType,
    var categoryType: WidgetCategoryType,
    var viewmodel: CustomizeWidgetAdvancedViewmodel,
    var onNext: (Int,AnalogClock)->Unit
) : BaseAdapter<ItemWidgetTplBinding, AnalogClock>(data) {
    private var itemWidget: ItemWidget? = null
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWidgetTplBinding {
        return ItemWidgetTplBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemWidgetTplBinding, position: Int) {
        // The preview depends only on template and style, so two items that share both show the
        // same image.
        val imageInside = DataConfig.getPreviewAnalogClock(data[position].template, data[position].style)
        binding.iv.glideLoad(binding.root.context, imageInside, false)
        binding.iv.setOnClickListener {
            // The position is captured at bind time, so the callback gets the index the row had
            // when it was last bound.
            onNext(position,data[position])
        }

    }
}
