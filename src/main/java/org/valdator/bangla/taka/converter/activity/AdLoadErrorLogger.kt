package org.valdator.bangla.taka.converter.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.Logger

/**
 * Ad loading error logger.
 */
class AdLoadErrorLogger : AdListener() {

    /**
     * Called when an ad fails to load.
     *
     * @param loadAdError The error that occurred during loading.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The code is an Int, so it matches the %d placeholder.
        Logger.error(
            "domain: %s, code: %d, message: %s",
            loadAdError.domain,
            loadAdError.code,
            loadAdError.message
        )
    }
}
