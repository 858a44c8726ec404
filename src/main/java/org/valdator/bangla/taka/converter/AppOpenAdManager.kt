package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import org.valdator.bangla.taka.converter.activity.R

import ads.AdShowCallback

import logging.Logger

/**
 * Loads and shows app open ads.
 *
 * The property `isShowingAd` keeps track of when an ad is showing.
 */
internal class AppOpenAdManager(private val application: CurrencyConverterApplication) {
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowingAd = false
    /**
     * Epoch milliseconds of the last successful load. It stays 0 until the first ad loads.
     */
    var loadTime: Long = 0

    /** Check if ad was loaded less than n hours ago.  */
    private fun isLoadTimeWithin(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // The comparison is strict. With 4 hours (14,400,000 ms), an ad checked exactly 14,400,000
        // ms after loading is already stale.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad is available.  */
    private fun isAdAvailable(): Boolean {
        // An ad older than 4 hours counts as unavailable even while appOpenAd is still set.
        return appOpenAd != null && isLoadTimeWithin(4)
    }

    fun setupFullScreenCallback(adListener: AdShowCallback) {
        appOpenAd?.fullScreenContentCallback = FullScreenCallback(this, adListener)
    }

    /**
     * Request an ad.
     *
     * @param context the context of the activity that loads the ad.
     */
    fun loadAd(context: Context, onShowAdCompleteListener: AdShowCallback) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (!isLoading && !isAdAvailable()) {
            // Set before the request starts so repeated calls return early. The load listener
            // clears it on success and on failure.
            isLoading = true
            val request = AdRequest.Builder().build()
            val adUnitId = application.getString(R.string.admob_app_open_ad_id)

            AppOpenAd.load(
                context,
                adUnitId,
                request,
                AppOpenAdLoadListener(this, onShowAdCompleteListener, context))
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     * @param onShowAdCompleteListener notified when the ad flow is finished
     */
    fun showAd(activity: Activity, onShowAdCompleteListener: AdShowCallback) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Logger.info("The app open ad is already showing.")
            return
        }
        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            Logger.warn("The app open ad is not ready yet.")
            // On this path the load listener shows the ad itself once it arrives and reports
            // completion to the same callback.
            loadAd(activity, onShowAdCompleteListener)
            return
        }
        Logger.info("Will show ad.")
        // Set before show so a repeated showAd during display returns early. FullScreenCallback
        // clears it.
        isShowingAd = true
        appOpenAd!!.show(activity)
    }

}
