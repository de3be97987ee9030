package com.mx.lanlelin.widget.photowidget.ads.new_.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent SDK whether this user must consent to ads, shows its form when required, and
 * tells whether ads may be requested.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Built from the application context, so the single instance holds no activity.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * Read live on each access, because the answer can change once gatherConsent completes.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Completes once, with the error of the update or of the form, or with null. */
    fun gatherConsent(activity: Activity, onConsentGatheringComplete: (FormError?) -> Unit) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                // Runs only after the info update succeeds. The form appears only when consent is
                // required, and formError is null when no form was needed or it closed cleanly.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onConsentGatheringComplete(formError)
                }
            },
            { requestConsentError -> onConsentGatheringComplete(requestConsentError) }
        )
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
