// STAND-IN for com.google.android.gms.ads.MobileAds (the Google Mobile Ads SDK is not served here).
// Written from the callers: initialize() reports at once that no mediation adapters are present.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus(emptyMap()))
    }
}
