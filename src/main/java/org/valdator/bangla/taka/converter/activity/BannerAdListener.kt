package org.valdator.bangla.taka.converter.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.Logger
import app.billing.AnalyticsLogger

/**
 * Banner advertisement event logger.
 *
 * @property activity The parent [ConverterActivity].
 */
class BannerAdListener(private val activity: ConverterActivity) : AdListener() {

    /**
     * Called when an ad is closed.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        Logger.debug("Admob onAdClosed")
    }

    /**
     * Called when an ad fails to load.
     * Removes the ad view from the container on failure.
     *
     * @param error The error that occurred during loading.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        Logger.error(
            "Admob onAdFailedToLoad errorCode: %d",
            error.code
        )

        // Both fields are checked, so a failure after either is cleared removes nothing.
        if(activity.flAdView != null && activity.admobBanner != null) {
            activity.flAdView!!.removeView(activity.admobBanner!!)
        }
    }

    /**
     * Called when an ad is loaded and ready to be displayed.
     * Logs analytics event for adaptive or collapsible banner.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()

        // Assumes admobBanner is still set when this fires; a null throws. A missing responseInfo
        // formats as null.
        Logger.debug(
            "Admob banner onAdLoaded. Adapter name: %s",
            activity.admobBanner!!.responseInfo?.mediationAdapterClassName
        )

        // isCollapsible decides which of the two analytics events is logged.
        if(activity.admobBanner!!.isCollapsible) {
            AnalyticsLogger.logEvent("collapsible_banner_loaded")
        } else {
            AnalyticsLogger.logEvent("adaptive_banner_loaded")
        }
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        Logger.debug("Admob onAdOpened")
    }
}
