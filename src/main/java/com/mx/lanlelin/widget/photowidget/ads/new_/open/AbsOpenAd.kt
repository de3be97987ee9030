package com.mx.lanlelin.widget.photowidget.ads.new_.open

import android.app.Activity
import android.app.Application
import android.content.Context
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork

/**
 * Base for app-open ad providers. showAdIfAvailable always completes its listener, whether or not
 * an ad was shown.
 */
abstract class AbsOpenAd {
    /**
     * Holds the subclass's simple name, so log lines name the provider.
     */
    var TAG: String = javaClass.simpleName
    abstract val currentNetwork: AdNetwork
    abstract fun loadAd(context: Context)
    abstract fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener)

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        private var instance: AbsOpenAd? = null

        /**
         * One open ad for the app, which starts loading here. AdMob is the only network with an
         * open-ad provider, so it serves whichever network is asked for.
         */
        fun getInstance(application: Application, network: AdNetwork): AbsOpenAd {
            // Every call also asks for a load. loadAd ignores it while one is pending or an ad is
            // ready, so repeated calls start no second load.
            val openAd = instance ?: OpenAdmobManager().also { instance = it }
            openAd.loadAd(application)
            return openAd
        }
    }
}
