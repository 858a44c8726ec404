/*
 * Reacts to the full-screen life of an app open ad on behalf of AppOpenAdManager. Dismissal and
 * failure to show both clear the stored ad and the showing flag before notifying the listener, so
 * the next showAd call starts a fresh load. The other events only log.
 */
package org.valdator.bangla.taka.converter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import ads.AdShowCallback

import logging.Logger

/** Full screen callbacks of the app open ad.  */
internal class FullScreenCallback(
    private val manager: AppOpenAdManager,
    private val adListener: AdShowCallback
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        Logger.info("onAdDismissedFullScreenContent.")
        adListener.onShowAdComplete()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowingAd = false
        Logger.info("onAdFailedToShowFullScreenContent: %s", adError.message)
        adListener.onShowAdComplete()
    }

    /**
     * Leaves isShowingAd set; only dismissal or failure to show clears it.
     */
    override fun onAdShowedFullScreenContent() {
        Logger.info("onAdShowedFullScreenContent.")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Logger.info("onAdClicked")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger.info("onAdImpression")
    }
}
