/*
 * Builds a fixed list of nine preview rows, each showing the same Bitmap inside one widget size
 * template from 2x2 to 4x4. PreviewAdapter keeps the bitmap and three display settings as mutable
 * properties, and onBindData reads them whenever a row is bound, so all rows follow the same
 * settings. For each row it makes one of nine layout containers visiable and the rest gone, then
 * picks a scale type and frame for that size's image view. It then loads the template drawable
 * into ivPrv and the bitmap into that size's image view, filling the binding that the binding
 * method inflates.
 */
package com.mx.lanlelin.widget.photowidget.dialog.bts.prv

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseAdapter
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.databinding.ItemPrvTemplateBinding
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.type.StyleType

/**
 * Holds the source bitmap, the style, the crop flag and the frame index that every row reads
 * during binding. These are plain vars with no setters, so assigning a new value does not by
 * itself redraw anything. Rows already on screen keep the old look until they are bound again. The
 * empty list given to BaseAdapter does not size this adapter, since getItemCount is overridden
 * below.
 */
class PreviewAdapter (var bm: Bitmap, var styleType: StyleType, var isCenterCrop: Boolean, var frameIndex: Int) : BaseAdapter<ItemPrvTemplateBinding, Int>(
    arrayListOf()
) {

    /**
     * The count is fixed at nine, one row per size branch in onBindData, whatever list was passed
     * to BaseAdapter. Raising it past nine would create positions no branch handles, and those
     * rows would keep whatever state a recycled binding last had.
     */
    override fun getItemCount(): Int {
        return 9
    }


    // each position shows one widget size template (2x2 ... 4x4)
    override fun onBindData(binding: ItemPrvTemplateBinding, position: Int) {
        val context= binding.root.context
        // Positions map to sizes in groups of three: the first number is 2 plus position mod 3,
        // and the second is 2 plus position divided by 3. For example, position 5 gives 2 + 2 = 4
        // and 2 + 1 = 3, which is the 4x3 branch. The when has no else, so a position outside 0 to
        // 8 leaves the binding untouched.
        when(position){
            // Every branch sets all nine containers, not only the one it uses. A recycled binding
            // may still show another size's container from an earlier position, and skipping any
            // gone call would let two templates appear in one row.
            0->{
                binding.lay2x2.visiable()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                // Style_2 and old_style always fit the whole bitmap and drop the frame, whatever
                // isCenterCrop and frameIndex hold. For any other style, isCenterCrop false also
                // gives FIT_CENTER with no frame. Only isCenterCrop true gives CENTER_CROP, with
                // the frame then decided by frameIndex.
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv2x2.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame2x2.gone()
                } else {
                    // Every path here sets both the scale type and the frame's visibility. A
                    // recycled binding may carry the opposite choice from a previous bind, so
                    // neither can be left unset.
                    if (!isCenterCrop){
                        binding.iv2x2.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame2x2.gone()
                    }else{
                        binding.iv2x2.scaleType=ImageView.ScaleType.CENTER_CROP
                        // A frameIndex of zero means no frame. Any other value shows ivFrame2x2
                        // with DataConfig.getFame(frameIndex) as its background resource. For
                        // example, another style with isCenterCrop true and frameIndex 3 gives
                        // CENTER_CROP plus the frame from getFame(3), while frameIndex 0 gives
                        // CENTER_CROP with the frame gone.
                        if (frameIndex!=0){
                            binding.ivFrame2x2.visiable()
                            binding.ivFrame2x2.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame2x2.gone()
                        }
                    }
                }
                // ivPrv is shared by all nine sizes and only its drawable changes per position, so
                // it gets the template for the size chosen above. The false argument is passed to
                // glideLoad as it stands.
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_2x2, false)
                // The bitmap is loaded after the scale type is set. The same bm feeds every row,
                // so replacing bm changes all nine previews once they are rebound.
                binding.iv2x2.glideLoad(context,bm)
            }
            // Same steps as position 0, applied to the 3x2 container, image view, frame view and
            // template.
            1->{
                binding.lay2x2.gone()
                binding.lay3x2.visiable()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv3x2.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame3x2.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv3x2.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame3x2.gone()
                    }else{
                        binding.iv3x2.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame3x2.visiable()
                            binding.ivFrame3x2.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame3x2.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_3x2, false)
                binding.iv3x2.glideLoad(context,bm)
            }
            2->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.visiable()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv4x2.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame4x2.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv4x2.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame4x2.gone()
                    }else{
                        binding.iv4x2.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame4x2.visiable()
                            binding.ivFrame4x2.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame4x2.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_4x2, false)
                binding.iv4x2.glideLoad(context,bm)
            }
            // Position 3 starts the second group of three, so the second number becomes 3; the 2x3
            // views get the same decision as above.
            3->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.visiable()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv2x3.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame2x3.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv2x3.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame2x3.gone()
                    }else{
                        binding.iv2x3.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame2x3.visiable()
                            binding.ivFrame2x3.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame2x3.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_2x3, false)
                binding.iv2x3.glideLoad(context,bm)
            }
            4->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.visiable()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv3x3.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame3x3.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv3x3.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame3x3.gone()
                    }else{
                        binding.iv3x3.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame3x3.visiable()
                            binding.ivFrame3x3.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame3x3.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_3x3, false)
                binding.iv3x3.glideLoad(context,bm)
            }
            // Position 5 is the 4x3 case from the worked example; only the 4x3 views and template
            // differ from the earlier branches.
            5->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.visiable()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv4x3.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame4x3.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv4x3.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame4x3.gone()
                    }else{
                        binding.iv4x3.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame4x3.visiable()
                            binding.ivFrame4x3.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame4x3.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_4x3, false)
                binding.iv4x3.glideLoad(context,bm)
            }
            6->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.visiable()
                binding.lay3x4.gone()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv2x4.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame2x4.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv2x4.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame2x4.gone()
                    }else{
                        binding.iv2x4.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame2x4.visiable()
                            binding.ivFrame2x4.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame2x4.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_2x4, false)
                binding.iv2x4.glideLoad(context,bm)
            }
            // Position 7 gives 2 + 1 = 3 and 2 + 2 = 4, the 3x4 size, using the same steps on the
            // 3x4 views.
            7->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.visiable()
                binding.lay4x4.gone()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv3x4.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame3x4.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv3x4.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame3x4.gone()
                    }else{
                        binding.iv3x4.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame3x4.visiable()
                            binding.ivFrame3x4.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame3x4.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_3x4, false)
                binding.iv3x4.glideLoad(context,bm)
            }
            // The last size is 4x4, at position 8, where both numbers are 2 + 2. It repeats the
            // position 0 steps on the 4x4 views.
            8->{
                binding.lay2x2.gone()
                binding.lay3x2.gone()
                binding.lay4x2.gone()
                binding.lay2x3.gone()
                binding.lay3x3.gone()
                binding.lay4x3.gone()
                binding.lay2x4.gone()
                binding.lay3x4.gone()
                binding.lay4x4.visiable()
                if (styleType==StyleType.style_2||styleType==StyleType.old_style){
                    binding.iv4x4.scaleType=ImageView.ScaleType.FIT_CENTER
                    binding.ivFrame4x4.gone()
                } else {
                    if (!isCenterCrop){
                        binding.iv4x4.scaleType=ImageView.ScaleType.FIT_CENTER
                        binding.ivFrame4x4.gone()
                    }else{
                        binding.iv4x4.scaleType=ImageView.ScaleType.CENTER_CROP
                        if (frameIndex!=0){
                            binding.ivFrame4x4.visiable()
                            binding.ivFrame4x4.setBackgroundResource(DataConfig.getFame(frameIndex))
                        }else{
                            binding.ivFrame4x4.gone()
                        }
                    }
                }
                binding.ivPrv.glideLoad(context,R.drawable.prv_template_4x4, false)
                binding.iv4x4.glideLoad(context,bm)
            }
        }
    }

    /**
     * Inflates the row layout through its generated view binding, passing attachToParent on
     * unchanged. onBindData then works only on the views this binding exposes.
     */
    override fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemPrvTemplateBinding {
        return  ItemPrvTemplateBinding.inflate(inflater,parent,attachToParent)
    }



}
