/*
 * Sets up the services the whole process uses at startup and holds the app open ad manager, which
 * activities reach through showAdIfAvailable. onCreate prepares the object box store, the
 * bookkeeping service and both ad SDKs. It then registers this object for activity and process
 * lifecycle callbacks and creates the manager last. Each activity start records the current
 * activity, except while an ad is on screen, so the ad's own activity does not replace it.
 */
package org.valdator.bangla.taka.converter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import app.billing.BoxStoreHolder

import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

import ads.AdShowCallback

import logging.Logger

import org.valdator.bangla.taka.converter.service.BookkeepingService

class CurrencyConverterApplication :
    MultiDexApplication(),
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    private var currentActivity: Activity? = null
    private lateinit var appOpenAdManager: AppOpenAdManager
    private var bookkeepingService: BookkeepingService? = null

    private fun logAdapterStatus(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // Each key comes from this same map's key set, so the lookup always finds a value.
            val status = statusMap[adapterClass]!!
            Logger.info(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass,
                status.description,
                status.latency)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this)
    }

    /**
     * Creates the service on the first call if none exists; onCreate already assigns one, so
     * callers normally get that instance.
     */
    fun getBookkeepingService(): BookkeepingService {
        if (bookkeepingService == null) {
            bookkeepingService = BookkeepingService(this)
        }
        return bookkeepingService!!
    }

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: AdShowCallback) {
        appOpenAdManager.showAd(activity, onShowAdCompleteListener)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        BoxStoreHolder.initBoxStore(this)
        bookkeepingService = BookkeepingService(this)
        AudienceNetworkAds.initialize(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) { initializationStatus: InitializationStatus -> logAdapterStatus(initializationStatus) }
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Assigned after lifecycle registration; activity callbacks that read it arrive only after
        // onCreate returns, and showAdIfAvailable needs this assignment to have run.
        appOpenAdManager = AppOpenAdManager(this)
    }
}
