/*
 * Builds an AdMob banner into a container the caller gives and passes the caller's lifecycle calls
 * on to it. initBannerAd shows the shimmer, makes a fresh AdView, puts it into layoutAds and
 * starts the load. The listener then swaps the shimmer for the banner, or hides both when the load
 * fails. The latest AdView is kept so that resume, pause and destroy reach it; after destroy those
 * calls do nothing.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.banner

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable

class BannerAdmobManager : AbsBannerAd() {
    private var adView: AdView? = null

    override fun initBannerAd(
        activity: Activity,
        idAds: String,
        isCollapsible: Boolean,
        shimmerLayout: ShimmerFrameLayout,
        layoutAds: ViewGroup
    ) {
        // The shimmer runs from here until the listener stops it, whichever way the load ends.
        shimmerLayout.visiable()
        shimmerLayout.startShimmer()

        val adView = AdView(activity)
        // Kept so that resume, pause and destroy act on the banner made by the latest call.
        this.adView = adView
        adView.setAdUnitId(idAds)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                shimmerLayout.stopShimmer()
                shimmerLayout.gone()
                layoutAds.visiable()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(TAG, "onAdFailedToLoad: " + loadAdError.message)
                shimmerLayout.stopShimmer()
                shimmerLayout.gone()
                layoutAds.gone()
            }
        })
        // Clearing first means a repeated call leaves one banner in the container rather than a
        // stack of them.
        layoutAds.removeAllViews()
        layoutAds.addView(adView)

        val request = AdRequest.Builder()
        if (isCollapsible) {
            // The "collapsible" extra set to "bottom" asks AdMob for a banner anchored to the
            // bottom edge; without the flag a plain BANNER-size request goes out.
            request.addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply { putString("collapsible", "bottom") })
        }
        adView.loadAd(request.build())
    }

    override fun resume() {
        adView?.resume()
    }

    override fun pause() {
        adView?.pause()
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
    }
}
