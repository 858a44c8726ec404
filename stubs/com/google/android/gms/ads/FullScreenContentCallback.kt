// STAND-IN for com.google.android.gms.ads.FullScreenContentCallback (the Mobile Ads SDK is not
// served here). Written from the callers: the events of a full-screen ad, all empty by default.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}
