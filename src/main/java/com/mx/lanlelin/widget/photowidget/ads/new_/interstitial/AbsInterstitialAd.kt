/*
 * Defines the contract for an interstitial ad: subclasses load by id, handle show requests and
 * report their network, while callers set a listener told when to continue and another asked to
 * try a different network.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.interstitial

import android.app.Activity

abstract class AbsInterstitialAd {
    var TAG: String = javaClass.simpleName
    abstract fun initInterstitialAd(activity: Activity, interstitialId: String)
    abstract fun requestAds(listener: ShowInterstitialListener, activity: Activity)
     var listener: ShowInterstitialListener? = null
    abstract val currentNetwork: AdNetwork

    interface ShowInterstitialListener {
        fun onNext()
    }


    var listenerRequest: RequestInterstitialListener? = null

    interface RequestInterstitialListener {
        fun onRequestOtherAdNetworkInterstitial(network: AdNetwork)
    }


}
