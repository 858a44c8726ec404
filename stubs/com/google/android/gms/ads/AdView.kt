// STAND-IN for the Mobile Ads SDK banner view (the SDK is not served here).
// Written from the callers: an empty FrameLayout; loadAd() reports a no-fill failure to the
// listener on the main thread, so no ad is ever shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null
    val isCollapsible: Boolean = false
    val responseInfo: ResponseInfo? = null
    val videoController: VideoController = VideoController()

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }

    fun pause() {}
    fun resume() {}
    fun destroy() {}
}

/** Sizes of a banner. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize = AdSize(width, 50)
    }
}

/** Where a loaded ad came from. */
class ResponseInfo(val mediationAdapterClassName: String?)
