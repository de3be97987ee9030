/*
 * Renders a preview image for each digital clock style in a list and reports taps on it. Each row
 * binding launches a coroutine on the viewmodel that builds a bitmap sized from widgetSizeType.
 * DataConfig.drawBitmapWidget draws the clock into that bitmap, and the result is loaded into the
 * row's image view on the main thread. The job is kept in the row root's tag so it can be
 * cancelled when the view is rebound, and taps hand the position and the DigitalClock to onNext.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemWidgetTplBinding
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.DigitalClock
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemStyleDigitalClockAdapter (
    data: ArrayList<DigitalClock>,
    var widgetSizeType: WidgetSizeType,
    var categoryType: WidgetCategoryType,
    var viewmodel: CustomizeWidgetAdvancedViewmodel,
    var onNext: ((Int, DigitalClock) -> Unit),
): BaseAdapter<ItemWidgetTplBinding, DigitalClock>(data) {

    private var itemWidget: ItemWidget?=null

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWidgetTplBinding = ItemWidgetTplBinding.inflate(inflater,parent,attachToParent)

    override fun onBindData(binding: ItemWidgetTplBinding, position: Int) {
        // For example, _2x2 yields 200x200, while any other size type yields 400x188.
        val width = if (widgetSizeType == WidgetSizeType._2x2) 200 else 400
        val height = if (widgetSizeType == WidgetSizeType._2x2) 200 else 188

        binding.iv.setOnClickListener {
            // The index is fixed when the row is bound, and the DigitalClock is looked up in data
            // only when the tap occurs.
            onNext.invoke(position, data[position])
        }
        viewmodel.apply {
            // launch resolves against viewmodel, so this job belongs to that scope. Only the
            // glideLoad below is switched to Main. A job still running for this row's previous
            // position is cancelled first.
            (binding.root.tag as? Job)?.cancel()
            // The returned Job replaces the old tag, so the cancel above always targets the job
            // from the latest bind of this view.
            binding.root.tag = launch {
                // An item's background_color is parsed with "#000000" passed as the fallback
                // string.
                val bgColor = parseColorStrNotNull(data[position].background_color, "#000000")
                val bmOrgin = BitmapUtil.createBitmap(binding.root.context, width, height, bgColor, 24, data[position].alpha_background)
                // Drawing goes through this canvas onto bmOrgin itself, so no separate copy is
                // needed before display.
                val canvas = Canvas(bmOrgin)
                // Unlike the calendar adapter, the DigitalClock fills the third ItemWidget slot,
                // and the second and fourth slots are null.
                DataConfig.drawBitmapWidget(binding.root.context, canvas, bmOrgin, ItemWidget(1,null,data[position],null), categoryType, widgetSizeType, true)
                // A job cancelled by a rebind stops here, because withContext checks for
                // cancellation before it switches to Main.
                withContext(Dispatchers.Main) {
                    binding.iv.glideLoad(binding.root.context, bmOrgin)
                }
            }
        }
    }
}
