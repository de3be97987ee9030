/*
 * Keeps at most one AdMob app-open ad, loaded ahead of time and shown on demand. loadAd fills
 * appOpenAd, and isLoadingAd stops a second request while one is pending. showAdIfAvailable gives
 * the held ad its callback and shows it. After the ad is dismissed or fails to show, the caller's
 * listener completes and the next load starts. The ad is cleared as soon as it shows, so the load
 * that follows dismissal gets past the guard in loadAd.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.open

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork

class OpenAdmobManager : AbsOpenAd() {
    /**
     * Null when nothing is loaded, and again once the held ad has shown or failed to show.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from the request until either load callback clears it.
     */
    private var isLoadingAd = false

    override val currentNetwork: AdNetwork
        get() = AdNetwork.admob

    /** Does nothing while a load is pending or an ad is waiting to be shown. */
    override fun loadAd(context: Context) {
        // Example: a call made while a request is in flight, or while an unshown ad is held,
        // returns here. After a failed load both are clear, so the next call requests again.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(context, IDConfig.idOpen, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.e(TAG, "onAdFailedToLoad: " + loadAdError.message)
                }
            })
    }

    /** Without a loaded ad the listener completes at once and the next ad is loaded. */
    override fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (ad == null) {
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }
        // The callback is set before show so that the show events reach it.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "onAdFailedToShowFullScreenContent: " + adError.message)
                // Dropped so the loadAd below is not stopped by its guard and fetches a fresh ad.
                appOpenAd = null
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
            }

            // An open ad can be shown only once, so it is dropped as it shows.
            override fun onAdShowedFullScreenContent() {
                appOpenAd = null
            }
        }
        ad.show(activity)
    }
}
