/*
 * Sends events, screen views and user properties to Firebase Analytics and reports exceptions to
 * Crashlytics, also writing local log output for plain events and exceptions.
 */
package app.billing

import android.content.Context
import android.os.Bundle
import app.persistence.SubscriptionManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object AnalyticsLogger {

    fun logEvent(eventName: String) {
        Logger.debug(eventName)
        Firebase.analytics.logEvent(eventName, null)
    }

    /**
     * With the defaults, the event carries the single parameter total_items = 0; run returns the
     * built bundle, which becomes the event parameters.
     */
    fun logEventWithParam(eventName: String, key: String = "total_items", value: Long = 0L) {
        val parameter = ParametersBuilder().run {
            param(key, value)
            bundle
        }
        Firebase.analytics.logEvent(eventName, parameter)
    }

    fun logUserProperties(context: Context) {
        // The subscription product, language code and currency code are stored as user properties,
        // so later events can be segmented by them.
        Firebase.analytics.setUserProperty(
            "subscription_status",
            SubscriptionManager.subscription.product
        )
        Firebase.analytics.setUserProperty("locale", LanguageHelper.getLanguageCode(context))
        Firebase.analytics.setUserProperty("currency", AmountFormatter.getCurrencyCode(context))
    }


    fun logScreenView(name: String, className: String) {
        val param = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
        }
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, param)
    }

    fun logException(e: Exception, contextMessage: String?) {
        Logger.exception(e)
        // The message is sent as an event name of its own, and only when it is non-null; the
        // exception goes to Crashlytics either way.
        contextMessage?.let { Firebase.analytics.logEvent(it, null) }
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
