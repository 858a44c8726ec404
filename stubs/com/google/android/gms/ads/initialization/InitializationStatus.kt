// STAND-IN for the Mobile Ads SDK initialization types (the SDK is not served here).
// Written from the callers: the status handed to the init listener, one AdapterStatus per adapter.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

class AdapterStatus(val description: String, val latency: Int)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
