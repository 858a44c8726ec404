package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import ads.AdShowCallback

import logging.Logger

/** Loads the app open ad and shows it once loaded.  */
internal class AppOpenAdLoadListener(
    private val manager: AppOpenAdManager,
    private val adListener: AdShowCallback,
    private val context: Context
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        // The callback is attached before show so that dismissal or a show failure still reaches
        // adListener.
        manager.setupFullScreenCallback(adListener)
        manager.isLoading = false
        manager.loadTime = Date().time
        Logger.info("onAdLoaded.")
        // The ad is shown as soon as it loads. The context passed to load must be an Activity or
        // this cast throws.
        manager.isShowingAd = true
        manager.appOpenAd!!.show(context as Activity)
    }

    /**
     * Called when an app open ad has failed to load.
     *
     * @param loadAdError the error.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        Logger.info("onAdFailedToLoad: %s", loadAdError.message)
        // A failed load still ends the flow, so the caller is not left waiting.
        adListener.onShowAdComplete()
    }
}
