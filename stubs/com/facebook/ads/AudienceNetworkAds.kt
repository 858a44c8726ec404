// STAND-IN for com.facebook.ads.AudienceNetworkAds (Meta Audience Network is not served here).
// Written from the callers: initialize() does nothing; the network only serves through mediation.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
