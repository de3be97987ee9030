/*
 * Holds one shared interstitial request object for the app. The argument form of getInstance
 * returns null for VIP users or when consent forbids ad requests. Otherwise it creates an Admob
 * implementation on first use and either loads at once or only stores the id.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.interstitial

import android.app.Activity
import com.mx.lanlelin.widget.photowidget.ads.new_.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref

class InterstitialAdManager {
    companion object {
        private var instance: AbsRequestInterstitialAd? = null

        var network = AdNetwork.admob
        fun getInstance(): AbsRequestInterstitialAd? {
            return instance
        }

        fun getInstance(
            activity: Activity,
            interstitialId: String,
            isInit: Boolean = true
        ): AbsRequestInterstitialAd? {
            if (DataPref.isVip(activity)) {
                return null
            }
            val consentManager = GoogleMobileAdsConsentManager.getInstance(activity)
            if(!consentManager.canRequestAds){
                return null
            }

            if (instance == null) {
                instance = InterstitialAdmobManager()

                // With isInit false the id is only stored, so the first load happens later through
                // requestAds.
                if (isInit) instance?.initInterstitialAd(activity, interstitialId) else instance?.interstitialId =
                    interstitialId

                return instance!!
            } else {
                // A replacement is made only when network differs from the instance's network, and
                // the instance is otherwise returned unchanged. A new object starts in FAILED, so
                // the SUCCESS check always passes.
                if (instance!!.currentNetwork != network) {
                    instance = InterstitialAdmobManager()

                    if (isInit) {
                        if (instance!!.state != AbsRequestInterstitialAd.State.SUCCESS) {
                            instance?.initInterstitialAd(activity, interstitialId)
                        }
                    } else {
                        instance?.interstitialId = interstitialId
                    }
                }
                return instance!!
            }
        }
    }
}
