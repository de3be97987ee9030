/*
 * Loads and shows interstitials with the Google Mobile Ads SDK. initInterstitialAd sets LOADING
 * and starts a load. On success the callback stores the ad and sets SUCCESS. On failure it clears
 * the ad, sets FAILED, resets the counter and logs the error to Firebase Analytics. showAds shows
 * a stored ad or continues at once. The full-screen callback sets App.isInterstitialAdShowing and
 * calls the listener when the ad closes or fails.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.interstitial

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.widget.photowidget.base.App

class InterstitialAdmobManager : AbsRequestInterstitialAd() {
    private var mInterstitialAd: InterstitialAd? = null

    override fun initInterstitialAd(activity: Activity, interstitialId: String) {
        this.interstitialId = interstitialId
        val bundle = Bundle()
        // The bundle is built before loading so the failure callback can add its error fields to
        // the same event.
        bundle.putString("start_load_ad", "interstitialId=$interstitialId, state= $state")

        val adRequest = AdRequest.Builder().build()
        state = State.LOADING
        InterstitialAd.load(activity, interstitialId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@InterstitialAdmobManager.mInterstitialAd = interstitialAd
                // setupCallbackAdsFull dereferences mInterstitialAd with !!, so it must run after
                // the ad is stored.
                setupCallbackAdsFull()
                state = State.SUCCESS
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                this@InterstitialAdmobManager.mInterstitialAd = null
                state = State.FAILED
                // With MAX_REQUEST 5, counts 1 to 3 then pass without an ad and 4 triggers a
                // reload.
                numberRequest = 0

                // AppLovin is requested through the fallback listener only when
                // App.isRequestInterstitialAppLovin is set.
                if (App.isRequestInterstitialAppLovin) {
                    listenerRequest?.onRequestOtherAdNetworkInterstitial(
                        AdNetwork.applovin
                    )
                }

                try {
                    bundle.putString("interstitial_load_failed_message", loadAdError.message.toString())
                    bundle.putString("interstitial_load_failed_code",loadAdError.code.toString())
                    FirebaseAnalytics.getInstance(activity).logEvent("interstitial_admob_manager",bundle)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    override val currentNetwork: AdNetwork
        get() = AdNetwork.admob

    private fun setupCallbackAdsFull() {
        mInterstitialAd!!.fullScreenContentCallback =
            object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    App.isInterstitialAdShowing = false
                    listener?.onNext()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(TAG, "onAdFailedToShowFullScreenContent adError: " + adError.message)
                    App.isInterstitialAdShowing = false
                    mInterstitialAd = null
                    state = State.FAILED
                    listener?.onNext()
                }

                override fun onAdShowedFullScreenContent() {
                    App.isInterstitialAdShowing = true
                    // Each ad is shown once: it is dropped as it appears, and FAILED makes later
                    // requests load a new one.
                    mInterstitialAd = null
                    state = State.FAILED
                }
            }
    }

    override fun showAds(activity: Activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(activity)
        } else {
            listener?.onNext()
        }
    }

}
