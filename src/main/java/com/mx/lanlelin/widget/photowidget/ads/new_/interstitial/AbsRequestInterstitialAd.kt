/*
 * Gates show requests for an interstitial. A one-second guard drops repeated calls, and offline
 * requests continue at once. Otherwise a counter lets requests pass without an ad until it reaches
 * MAX_REQUEST or an ad is ready. When an ad is due, a WaitDialog runs first and its callback calls
 * showAds. Subclasses update state and numberRequest from their load callbacks.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mx.lanlelin.widget.photowidget.dialog.WaitDialog
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable

abstract class AbsRequestInterstitialAd : AbsInterstitialAd() {
    var interstitialId: String? = null

    private var isClicked = false


    override fun requestAds(listener: ShowInterstitialListener, activity: Activity) {
        this.listener = listener

        // Calls within one second of an accepted call return without notifying the listener.
        if (isClicked) {
            return
        }

        isClicked = true


        Handler(Looper.getMainLooper()).postDelayed(
            {
                isClicked = false
            }, 1000
        )

        if (!activity.networkAvaiable()) {
            this.listener!!.onNext()
            return
        }


        numberRequest++
        if (numberRequest < MAX_REQUEST && state != State.SUCCESS) {
            // With the defaults, numberRequest 3 becomes 4, which equals MAX_REQUEST - 1, so a new
            // load starts unless one is running, and the caller continues.
            if (numberRequest == MAX_REQUEST - 1) {
                if (state != State.LOADING) {// để load lại ads
                    interstitialId?.let {
                        initInterstitialAd(activity, it)
                    }
                }
                this.listener!!.onNext()
            } else {
                this.listener!!.onNext()
            }
        } else {
            //show dialog




            if (state != State.LOADING) {
                // Not LOADING means SUCCESS or FAILED here, so the counter always restarts from 0.
                if (state == State.SUCCESS) {
                    numberRequest = 0
                } else if (state == State.FAILED) {
                    numberRequest = 0
                }

                val waitDialog = WaitDialog(activity, {
                    showAds(activity)
                })
                try {
                    waitDialog.show()
                } catch (e: Exception) {
                    // If the dialog cannot be shown, the ad is shown directly.
                    showAds(activity)
                }
            } else {
                this.listener!!.onNext()

            }


        }
    }

    abstract fun showAds(activity: Activity)

     enum class State {
        LOADING,
        FAILED,
        SUCCESS
    }


    var numberRequest = 3
    private var MAX_REQUEST = 5
    var state = State.FAILED
    private var lastTime: Long = 0

    fun setMaxNumberRequest(number: Int) {
        MAX_REQUEST = number
    }

    fun checkDoubleClick() {
        if (SystemClock.elapsedRealtime() - lastTime < 1000) {
            Log.e(TAG, "isDoubleClick")

        } else {
            Log.e(TAG, "!isDoubleClick")
            lastTime = SystemClock.elapsedRealtime()
        }
    }

}
