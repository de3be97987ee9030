package com.mx.lanlelin.widget.photowidget.ads.new_.banner

import android.app.Activity
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Base for banner providers. The shimmer shows while the banner loads; the provider puts the
 * banner into layoutAds, or hides both when the load fails. Callers decide VIP and network before.
 */
abstract class AbsBannerAd {
    /**
     * Holds the subclass's simple name, so log lines name the provider.
     */
    var TAG: String = javaClass.simpleName

    /**
     * Loads a plain banner: the overload passes isCollapsible = false.
     */
    fun initBannerAd(
        activity: Activity,
        idAds: String,
        shimmerLayout: ShimmerFrameLayout,
        layoutAds: ViewGroup
    ) = initBannerAd(activity, idAds, false, shimmerLayout, layoutAds)

    /** A collapsible banner opens larger from the bottom edge until the user collapses it. */
    abstract fun initBannerAd(
        activity: Activity,
        idAds: String,
        isCollapsible: Boolean,
        shimmerLayout: ShimmerFrameLayout,
        layoutAds: ViewGroup
    )

    abstract fun resume()
    abstract fun pause()
    abstract fun destroy()
}
