/*
 * Builds a three-item preview of a photo widget, with one item each for the small, medium and
 * large sizes, for display in a RecyclerView. The position doubles as the view type, so position 0
 * creates an Item1Binding holder, 1 an Item2Binding holder, and anything else an Item3Binding
 * holder. Every holder reads the adapter's shared widgetModel and codeBorder only when it binds.
 * Each holder then applies the border for its size, loads the background photo and styles the
 * title text. Because those fields are plain vars, views that are already bound keep their old
 * look until RecyclerView binds them again.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.Item1Binding
import com.mx.lanlelin.widget.photowidget.databinding.Item2Binding
import com.mx.lanlelin.widget.photowidget.databinding.Item3Binding
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import java.io.File

/**
 * Holds the state that all three previews render. A null widgetModel makes every bind return
 * early, and codeBorder defaults to 0.
 */
class PreviewAdapter(
    var widgetModel: WidgetModel?,
    var codeBorder: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed at three, one per widget size, whatever widgetModel holds.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Returning the position gives each item its own view type, so a holder for one size is never
     * recycled into another size's slot.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Any viewType other than 0 or 1 falls through to the large layout. This matches the else
     * branch in onBindViewHolder, which keeps the casts there consistent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SmallViewHolder(Item1Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> MediumViewHolder(Item2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> LargeViewHolder(Item3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * The casts depend on onCreateViewHolder using the same type-to-holder mapping. If the two
     * when blocks diverged, binding would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as SmallViewHolder).onBind()
            1 -> (holder as MediumViewHolder).onBind()
            else -> (holder as LargeViewHolder).onBind()
        }
    }

    /**
     * Binds the small preview. The medium and large holders repeat these steps, so any change here
     * has to be copied into them.
     */
    inner class SmallViewHolder(var binding: Item1Binding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            // With no model, the method leaves the border, image and title exactly as the view
            // last showed them, including anything from an earlier bind.
            if (widgetModel == null) return
            binding.ivBorder.setCodeBorder(codeBorder, SizeType.small)
            widgetModel?.let {
                // A local photo is drawn from a resource that DataConfig looks up by idLocalRes.
                // Otherwise the photo must exist on disk at path, or the error image is shown
                // instead.
                if (it.photo.isLocal) {
                    val res = DataConfig.getImageDrawableLink(it.photo.idLocalRes)
                    ImageUtils.loadImage(
                        binding.root.context,
                        res,
                        binding.ivBackground,
                        2
                    )
                } else {
                    val path = it.photo.path
                    if (File(path).exists()) {
                        // When the file exists, the stored uri takes precedence over the path. For
                        // example, an existing path with a non-null uri loads through the uri,
                        // while the same path with a null uri loads from the path string.
                        if (it.photo.uri != null) {
                            ImageUtils.loadImage(
                                binding.root.context,
                                it.photo.uri!!,
                                binding.ivBackground,
                                2
                            )
                        } else {
                            ImageUtils.loadImage(
                                binding.root.context,
                                path,
                                binding.ivBackground,
                                2
                            )
                        }
                    } else {
                        // This branch is reached only for a non-local photo whose path no longer
                        // points to an existing file.
                        ImageUtils.loadImageError(
                            binding.ivBackground,
                            SizeType.large
                        )
                    }
                }

                val title = binding.title
                // Hiding the title does not stop the lines below from setting its text, typeface
                // and color.
                if (it.isShowContent) title.visiable() else title.gone()
                title.text = it.content
                // The typeface and color are chosen by index, through positionFont and
                // positionColor. getColorLink returns a color resource id, which
                // ContextCompat.getColor resolves against the view's context.
                title.typeface = DataConfig.getTypefaceLink(binding.root.context, it.positionFont)
                val colorLink = DataConfig.getColorLink(binding.root.context, it.positionColor)
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, colorLink))

            }
        }
    }

    /**
     * Binds the medium preview in the same way as the small holder, but passes SizeType.medium
     * when setting the border.
     */
    inner class MediumViewHolder(var binding: Item2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            if (widgetModel == null) return
            binding.ivBorder.setCodeBorder(codeBorder, SizeType.medium)
            widgetModel?.let {
                if (it.photo.isLocal) {
                    val res = DataConfig.getImageDrawableLink(it.photo.idLocalRes)
                    ImageUtils.loadImage(
                        binding.root.context,
                        res,
                        binding.ivBackground,
                        2
                    )
                } else {
                    val path = it.photo.path
                    if (File(path).exists()) {
                        if (it.photo.uri != null) {
                            ImageUtils.loadImage(
                                binding.root.context,
                                it.photo.uri!!,
                                binding.ivBackground,
                                2
                            )
                        } else {
                            ImageUtils.loadImage(
                                binding.root.context,
                                path,
                                binding.ivBackground,
                                2
                            )
                        }
                    } else {
                        ImageUtils.loadImageError(
                            binding.ivBackground,
                            SizeType.large
                        )
                    }
                }


                val title = binding.title
                if (it.isShowContent) title.visiable() else title.gone()
                title.text = it.content
                title.typeface = DataConfig.getTypefaceLink(binding.root.context, it.positionFont)
                val colorLink = DataConfig.getColorLink(binding.root.context, it.positionColor)
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, colorLink))

            }
        }

    }

    /**
     * Binds the large preview, which is also what any view type above 1 gets. It applies the same
     * steps with SizeType.large for the border.
     */
    inner class LargeViewHolder(var binding: Item3Binding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            if (widgetModel == null) return
            binding.ivBorder.setCodeBorder(codeBorder, SizeType.large)
            widgetModel?.let {
                if (it.photo.isLocal) {
                    val res = DataConfig.getImageDrawableLink(it.photo.idLocalRes)
                    ImageUtils.loadImage(
                        binding.root.context,
                        res,
                        binding.ivBackground,
                        2
                    )
                } else {
                    val path = it.photo.path
                    // A path that does not exist on disk takes the error image branch, even if a
                    // uri is stored.
                    if (File(path).exists()) {
                        if (it.photo.uri != null) {
                            ImageUtils.loadImage(
                                binding.root.context,
                                it.photo.uri!!,
                                binding.ivBackground,
                                2
                            )
                        } else {
                            ImageUtils.loadImage(
                                binding.root.context,
                                path,
                                binding.ivBackground,
                                2
                            )
                        }
                    } else {
                        ImageUtils.loadImageError(
                            binding.ivBackground,
                            SizeType.large
                        )
                    }
                }


                val title = binding.title
                if (it.isShowContent) title.visiable() else title.gone()
                title.text = it.content
                title.typeface = DataConfig.getTypefaceLink(binding.root.context, it.positionFont)
                val colorLink = DataConfig.getColorLink(binding.root.context, it.positionColor)
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, colorLink))

            }
        }

    }
}
