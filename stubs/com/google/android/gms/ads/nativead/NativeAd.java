// Stand-in for Google Mobile Ads (play-services-ads): a native ad. No loader of the stand-in makes
// one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
