/*
 * Base activity that applies a locale-wrapped context, takes the bookkeeping service from the
 * application, loads Firebase Remote Config and enforces the password lock. attachBaseContext runs
 * first and keeps the unwrapped context before wrapping it. onCreate then fills bookkeepingService
 * and starts the remote config fetch, whose completion only logs values. Each onPause starts the
 * lock timer with the user's delay. onResume either sends the user to AskPasswordActivity and
 * finishes, or restarts the timer with InvoiceItemCounter.TIMEOUT_MILLIS.
 */
package org.valdator.bangla.taka.converter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import logging.Logger
import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.service.BookkeepingService
import app.billing.AppPreferences
import app.billing.InvoiceItemCounter
import app.billing.UiUtils

abstract class BaseConfigActivity : AppCompatActivity() {

    /**
     * Assigned in setUpRemoteConfig during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var bookkeepingService: BookkeepingService
    /**
     * The context passed in before locale wrapping, kept for subclasses that need the unwrapped
     * one.
     */
    protected lateinit var originalContext: Context

    private fun setUpRemoteConfig() {
        mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Inside the remoteConfigSettings block `this` is the settings builder, which the
            // companion helper configures.
            configureRemoteConfigSettings(this)
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Settings and defaults are applied before fetchAndActivate() is called. The listener is
        // bound to this activity, so it is dropped once the activity stops.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            // The lambda has no receiver, so `this` is the activity and `it` is the completed
            // fetch task.
            logRemoteConfigValues(this, it)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        originalContext = newBase
        super.attachBaseContext(UiUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application object is not a
        // CurrencyConverterApplication; set before remote config so subclasses can use it right
        // after super.onCreate.
        bookkeepingService = (application as CurrencyConverterApplication).getBookkeepingService()
        setUpRemoteConfig()
    }

    /**
     * Every time the activity leaves the foreground the countdown is restarted with the delay the
     * user configured.
     */
    override fun onPause() {
        super.onPause()

        // *** Start password protection timer
        AppPreferences.startPasswordProtectionTimer(
            this,
            AppPreferences.getDelayBeforePasswordScreen(this)
        )
    }

    override fun onResume() {
        super.onResume()

        // Locks only when all three hold: protection on, a non-empty stored password, and the
        // countdown expired. For example, a remaining time of 0 with a saved password opens the
        // password screen.
        if (AppPreferences.isPasswordProtectionEnabled(this) &&
            !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(this)) &&
            AppPreferences.getRemainingPasswordProtectionTime(this) <= 0
        ) {
            startActivity(Intent(this, AskPasswordActivity::class.java))
            // Zero animations make the switch to the password screen immediate.
            overridePendingTransition(0, 0)
            // Finishing removes this activity, so it is not left beneath the password screen.
            finish()
        } else {
            // *** Start password protection timer
            AppPreferences.startPasswordProtectionTimer(this, InvoiceItemCounter.TIMEOUT_MILLIS)
        }
    }

    companion object {

        /**
         * With 3600 seconds, fetchAndActivate reuses values fetched less than an hour earlier
         * instead of asking the server again.
         */
        private fun configureRemoteConfigSettings(settingsBuilder: FirebaseRemoteConfigSettings.Builder) = settingsBuilder.setMinimumFetchIntervalInSeconds(3600)

        private fun logRemoteConfigValues(
            activity: BaseConfigActivity,
            task: Task<*>
        ) {
            // On failure only an error is logged, and none of the values are read.
            if (task.isSuccessful) {
                Logger.info("Firebase remote config onComplete successful")
                Logger.debug(
                    "Admob banner id: %s",
                    activity.mFirebaseRemoteConfig.getString(activity.getString(R.string.id_admob_banner))
                )
                Logger.debug(
                    "Admob interstitial id: %s",
                    activity.mFirebaseRemoteConfig.getString(activity.getString(R.string.id_admob_interstitial))
                )
                Logger.debug(
                    "Admob is_app_open_ad_enabled: %s",
                    activity.mFirebaseRemoteConfig.getBoolean(activity.getString(R.string.is_app_open_ad_enabled))
                )
                Logger.debug(
                    "is_enterprise_enabled: %s",
                    activity.mFirebaseRemoteConfig.getBoolean(activity.getString(R.string.is_enterprise_enabled))
                )
                Logger.debug(
                    "adfree_duration: %s",
                    activity.mFirebaseRemoteConfig.getLong(activity.getString(R.string.adfree_duration))
                        .toString()
                )
                Logger.debug(
                    "ad_remove_duration: %s",
                    activity.mFirebaseRemoteConfig.getLong(activity.getString(R.string.ad_remove_duration))
                        .toString()
                )
                Logger.debug(
                    "is_firestore_backup_enabled: %s",
                    activity.mFirebaseRemoteConfig.getBoolean(activity.getString(R.string.is_firestore_backup_enabled))
                        .toString()
                )
                Logger.debug(
                    "is_converter_enabled: %s",
                    activity.mFirebaseRemoteConfig.getBoolean(activity.getString(R.string.is_converter_enabled))
                        .toString()
                )
            } else {
                Logger.error("Firebase remote config onComplete failed")
            }
        }
    }
}
