// Stand-in for Google Mobile Ads (play-services-ads): an interstitial ad. Loads end with "no fill",
// unless a test's own call to testFill(true) asks for a plain ad, which shows nothing: show()
// reports the ad shown and then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd extends FullScreenAd {
    private static boolean fill;

    /** For tests only: nothing in the app calls it. */
    public static void testFill(boolean isFill) {
        fill = isFill;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        if (!fill) {
            LoadAdError.postNoFill(callback::onAdFailedToLoad);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd() {
            private FullScreenContentCallback contentCallback;

            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return contentCallback;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                contentCallback = callback;
            }

            @Override
            public void show(Activity activity) {
                if (contentCallback != null) {
                    contentCallback.onAdShowedFullScreenContent();
                    // Dismissal follows at once; the real ad reports it only when the user closes
                    // the ad.
                    contentCallback.onAdDismissedFullScreenContent();
                }
            }
        }));
    }
}
