/*
 * Shows PreviewModel items as images loaded from their drawable resources and reports taps.
 * binding supplies the inflated row binding to BaseAdapter, and onBindData fills each row and
 * wires its click to the onNext callback stored from the constructor.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.databinding.ItemPreviewBinding
import com.mx.lanlelin.widget.photowidget.model.diff.PreviewModel
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

class PreviewAdapter(data: ArrayList<PreviewModel>, onNext: (Int) -> Unit) :
    BaseAdapter<ItemPreviewBinding, PreviewModel>(data) {
    var onNext: (Int) -> Unit
    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemPreviewBinding {
        val binding: ItemPreviewBinding =
            ItemPreviewBinding.inflate(inflater, parent, attachToParent)
        return binding
    }

    override fun onBindData(binding: ItemPreviewBinding, position: Int) {
        ImageUtils.loadImage(
            binding.root.context,
            data[position].idDrawableRes,
            binding.ivPreview
        )

        binding.ivPreview.setOnClickListener {
            // The lambda reads data[position] at tap time and passes the model's index field,
            // which can differ from the row position.
            onNext(data[position].index)
        }
    }

    init {
        this.onNext = onNext
    }
}
