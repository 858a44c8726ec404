// STAND-IN for com.google.android.gms.ads.AdListener (the Mobile Ads SDK is not served here).
// Written from the callers: banner ad events, all empty by default.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
