// STAND-IN for the Mobile Ads SDK error types (the SDK is not served here).
// Written from the callers: code, domain and message of a failed load or show.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
