// STAND-IN for com.google.android.gms.ads.AdRequest (the Mobile Ads SDK is not served here).
// Written from the callers: an empty request built with AdRequest.Builder().build().
package com.google.android.gms.ads

class AdRequest private constructor() {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
