package com.mx.lanlelin.widget.photowidget.view.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.mx.lanlelin.widget.photowidget.databinding.SmallAdsViewBinding

/**
 * Native-ad template: the small_ads_view layout (a NativeAdView with icon, headline, rating and
 * call-to-action) inflated into this frame; setNativeAd hands it the loaded ad.
 */
class TemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this frame as parent attaches the layout as soon as the view is constructed.
     */
    val binding: SmallAdsViewBinding = SmallAdsViewBinding.inflate(LayoutInflater.from(context), this)

    private var styles: NativeTemplateStyle? = null

    private var nativeAd: NativeAd? = null

    fun setStyles(styles: NativeTemplateStyle) {
        this.styles = styles
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        // The ad view stays in its layout state until an ad is handed in.
        binding.nativeAdView.visibility = VISIBLE
    }
}
