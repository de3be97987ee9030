package com.mx.lanlelin.widget.photowidget.ads

/**
 * Ad unit ids the screens load ads with. App fills the remote-config ones at start; an id left
 * empty makes the ad's load fail.
 */
object IDConfig {
    @JvmField var idBanner: String = ""
    @JvmField var idBannerChoosePhoto: String = ""
    @JvmField var idBannerCustomize: String = ""
    @JvmField var idBannerCustomizeCrop: String = ""
    @JvmField var idBannerCustomizeAdvanced: String = ""
    @JvmField var idInterstitial: String = ""
    @JvmField var idInterstitialApplovin: String = ""
    @JvmField var idNativeAdUnit: String = ""
    @JvmField var idOpen: String = ""

    fun getIdBanner(): String = idBanner
}
