// Stand-in for Google Mobile Ads (play-services-ads): the error of a failed load. Every load of the
// stand-in ends with it, so the app's own failure paths run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** How each load of the stand-in ends: "no fill" on the main looper, never at once. */
    public static void postNoFill(Consumer<LoadAdError> onFailed) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                "No fill: no ad service is reachable", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(error));
    }
}
