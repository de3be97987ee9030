// Stand-in for Google Mobile Ads (play-services-ads): what MobileAds.initialize reports; no ad
// networks stand behind the stand-in, so it holds nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
