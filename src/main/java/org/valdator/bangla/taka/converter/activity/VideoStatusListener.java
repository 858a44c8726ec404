/*
 * Video lifecycle callback that logs when playback ends and then defers to the base class's
 * onVideoEnd.
 */
package org.valdator.bangla.taka.converter.activity;

import com.google.android.gms.ads.VideoController;

import logging.Logger;

public final class VideoStatusListener extends VideoController.VideoLifecycleCallbacks{

    VideoStatusListener() {}

    @Override
    public void onVideoEnd() {

        Logger.log("Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
