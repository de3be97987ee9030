// Stand-in for Google Mobile Ads (play-services-ads): what its interstitial and app-open ads share.
// No load of the stand-in makes one.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
