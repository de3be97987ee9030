/*
 * Identifies which ad network an interstitial implementation serves.
 */
package com.mx.lanlelin.widget.photowidget.ads.new_.interstitial

enum class AdNetwork {
    admob,
    applovin
}
