/*
 * Shows a preview screen with a native ad slot. initView sizes the bar spacers and wires back.
 * getData checks connectivity: when offline it hides both the ad template and its default
 * placeholder, and when online it calls loadAds. loadAds builds an AdLoader for IDConfig's native
 * unit. When an ad arrives, it shows the template, hides the placeholder, applies a default style
 * and binds the ad.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.databinding.ActivityChangeAlbumPreviewBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.view.ad.NativeTemplateStyle

class ChangeAlbumPreviewActivity :
    BaseActivity<ActivityChangeAlbumPreviewBinding, ChangeAlbumPreviewViewModel>() {
    override fun binding(): ActivityChangeAlbumPreviewBinding {
        return ActivityChangeAlbumPreviewBinding.inflate(layoutInflater)
    }

    override fun getData() {
        // Offline, both views are hidden so no empty ad area is left. Online, the placeholder
        // keeps its layout visibility until an ad is delivered.
        if (!networkAvaiable(this)) {
            binding.nativeAd.gone()
            binding.nativeAdDefault.layoutNativeAdDefault.gone()
        } else {
            loadAds()
        }
    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@ChangeAlbumPreviewActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@ChangeAlbumPreviewActivity)

            btnBack.setOnClickListener {
                onBackPressed()
            }
        }

    }

    private fun loadAds() {
        // Only a native-ad handler is registered. If loading fails, neither view changes: the
        // template stays as laid out and the placeholder stays in place.
        val adLoader = AdLoader.Builder(this, IDConfig.idNativeAdUnit)
            .forNativeAd { nativeAd ->
                binding.nativeAd.visiable()
                binding.nativeAdDefault.layoutNativeAdDefault.gone()

                val styles = NativeTemplateStyle.Builder().build()

                // The style is applied first and the ad is then bound to the template view.
                binding.nativeAd.setStyles(styles)
                binding.nativeAd.setNativeAd(nativeAd)

            }.build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    override fun getViewModelClass(): Class<ChangeAlbumPreviewViewModel> {
        return ChangeAlbumPreviewViewModel::class.java
    }
}
