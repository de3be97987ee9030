// Stand-in for Google Mobile Ads (play-services-ads): the class that keys AdMob's own extras in an
// AdRequest (AdRequest.Builder.addNetworkExtrasBundle).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
