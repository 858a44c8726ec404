// STAND-IN for com.google.android.gms.ads.VideoController (the Mobile Ads SDK is not served here).
// Written from the callers: holds the video lifecycle callbacks of an ad view; no video plays.
package com.google.android.gms.ads

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    abstract class VideoLifecycleCallbacks {
        open fun onVideoStart() {}
        open fun onVideoPlay() {}
        open fun onVideoPause() {}
        open fun onVideoEnd() {}
        open fun onVideoMute(muted: Boolean) {}
    }
}
