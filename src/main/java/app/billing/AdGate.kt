/*
 * Decides whether ads may be shown by running checks in a fixed order, where any check can veto:
 * network availability, a remote config flag, an active subscription, a stored user setting and a
 * stored ad-free entitlement. Ads show only when none of them vetoes.
 */
package app.billing

import android.content.Context
import app.persistence.AdsState
import app.persistence.SubscriptionManager
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R

object AdGate {

    fun shouldShowAds(context: Context): Boolean {
        if (IntentHelper.isOffline(context)) return false

        val isAdsEnabled = Firebase.remoteConfig.getBoolean(context.getString(R.string.is_ad_enabled))
        if (!isAdsEnabled) return false

        if (SubscriptionManager.hasActiveSubscription()) return false

        val isAdsEnabledSetting = AdsState.getAdsEnabledSetting()
        if (isAdsEnabledSetting != null && !isAdsEnabledSetting.booleanValue) return false

        val entitlement = AdsState.getAdFreeSetting()
        // The context is cast to ConverterActivity here, so it must be one whenever an ad-free
        // entitlement is stored; a true result from isExpired for the stored timestamp and remote
        // duration hides ads.
        if (entitlement != null) {
            val time = DateUtils.isExpired(
                entitlement.longValue,
                (context as ConverterActivity).remoteConfig.getLong(context.getString(R.string.adfree_duration))
            )
            if (time) return false
        }

        return true
    }
}
