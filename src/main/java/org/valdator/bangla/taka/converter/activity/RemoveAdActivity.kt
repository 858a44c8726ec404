/*
 * Screen that lets the user watch a rewarded ad in exchange for ad-free time. onCreate shows the
 * configured day count and the current remaining time, routes the three clickable views to onClick
 * and starts loading the ad. The load callback stores the ad in rewardedAd, and the watch button
 * shows it from there. When the reward is earned, grantAdFreeTime stores the new duration,
 * refreshes the remaining-time text, thanks the user and closes the screen.
 */
package org.valdator.bangla.taka.converter.activity

import android.app.Activity
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import util.AdFreePreferences
import util.Analytics
import logging.AppLogger
import databinding.RemoveAdBinding
import java.util.concurrent.TimeUnit

class RemoveAdActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Seconds added on top of the rewarded days; grantAdFreeTime shows the sum.
         */
        private const val PLAY_ADS_FOR_SEC: Long = 10
    }

    /**
     * Stays null until onAdLoaded runs and is set back to null when loading fails, so the watch
     * button only logs a warning before a successful load.
     */
    private var rewardedAd: RewardedAd? = null

    private lateinit var binding: RemoveAdBinding

    private fun setWatchButtonState() {
        binding.btnWatchVideo.apply {
            text = getString(R.string.btn_title_watch_1_ad)
            setTextColor(ContextCompat.getColor(this@RemoveAdActivity, R.color.black))
            visibility = View.VISIBLE
            isEnabled = true
            isClickable = true
        }
    }

    private fun onRewardEarned(rewardItem: RewardItem) {
        grantAdFreeTime()
    }

    private fun grantAdFreeTime() {
        AppLogger.debug("User earned the reward.")
        Analytics.logEvent("user_rewarded")

        val rewardTimeDays = remoteConfig.getLong(getString(R.string.ad_remove_duration))
        // Remote-config days plus PLAY_ADS_FOR_SEC, in milliseconds. A config value of 3 gives 3 ×
        // 86,400,000 + 10,000 = 259,210,000 ms.
        val rewardTime = TimeUnit.DAYS.toMillis(rewardTimeDays) + TimeUnit.SECONDS.toMillis(PLAY_ADS_FOR_SEC)
        AdFreePreferences.grant(
            this,
            rewardTime
        )
        updateTimeLeftText()

        Toast.makeText(
            this,
            getString(R.string.thank_you_ad_free),
            Toast.LENGTH_LONG
        ).show()
        // Closes with the same result and no transition animation, just as the close button in
        // onClick does.
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(
            0,
            0
        )
    }

    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        // Loading is asynchronous: the callback later sets or clears rewardedAd, and attaches the
        // full-screen content callback before it stores the ad.
        RewardedAd.load(
            this, remoteConfig.getString(getString(R.string.id_admob_rewarded)), adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    ad.fullScreenContentCallback = RewardedAdContentCallback(this@RemoveAdActivity)
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                }
            }
        )
        rewardedAd?.apply {
            fullScreenContentCallback = RewardedAdContentCallback(this@RemoveAdActivity)
        }
    }

    private fun updateTimeLeftText() {
        // Splits the remaining milliseconds into whole days, hours and minutes, and carries only
        // the remainder to the next unit. For 90,061,000 ms, 1 day leaves 3,661,000, 1 hour leaves
        // 61,000, and that gives 1 minute. The comparisons are strict, so a remainder of exactly
        // one unit is counted in the next smaller unit: exactly 86,400,000 ms shows as 24 hours,
        // and 60,000 ms or less shows 0 minutes.
        var remainingTime = AdFreePreferences.getRemainingTime(this)
        var days = 0
        var hours = 0
        var minutes = 0
        if (remainingTime > 0) {
            // Split the remaining ad-free time into days, hours and minutes
            if (remainingTime > DateUtils.DAY_IN_MILLIS) {
                days = (remainingTime / DateUtils.DAY_IN_MILLIS).toInt()
                remainingTime %= DateUtils.DAY_IN_MILLIS
            }
            if (remainingTime > DateUtils.HOUR_IN_MILLIS) {
                hours = (remainingTime / DateUtils.HOUR_IN_MILLIS).toInt()
                remainingTime %= DateUtils.HOUR_IN_MILLIS
            }
            if (remainingTime > DateUtils.MINUTE_IN_MILLIS) {
                minutes = (remainingTime / DateUtils.MINUTE_IN_MILLIS).toInt()
            }
            // Each count both picks the plural form and fills the format argument, so the strings
            // contain the number itself.
            val daysStr = resources.getQuantityString(
                R.plurals.quantity_string_days,
                days,
                days
            )
            val hoursStr = resources.getQuantityString(
                R.plurals.quantity_string_hours,
                hours,
                hours
            )
            val minutesStr = resources.getQuantityString(
                R.plurals.quantity_string_minutes,
                minutes,
                minutes
            )

            binding.timeLeftText.text = getString(
                R.string.x_days_y_hours_z_minutes_ad_free_time_left,
                daysStr,
                hoursStr,
                minutesStr
            )
        } else {
            // Reached when the remaining time is zero or negative.
            binding.timeLeftText.text = getString(R.string.no_ad_free_time_left)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.background_remove_ad,
            R.id.menu_btn_right_remove_ad -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                overridePendingTransition(0, 0)
            }

            R.id.btnWatchVideo -> {
                // Copied to a local val so the null check can smart-cast; a mutable property
                // cannot be smart-cast.
                val rewardedAd = rewardedAd
                if (rewardedAd == null) {
                    AppLogger.warn("The rewarded ad wasn't ready yet.")
                    return
                }

                // The lambda runs only when the ad reports the reward, and only then are the time
                // granted and the screen closed.
                rewardedAd.show(this@RemoveAdActivity) { rewardItem ->
                    onRewardEarned(rewardItem)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows the same remote-config day count that grantAdFreeTime later grants.
        binding.paymentTitle.text = getString(
            R.string.payment_title,
            remoteConfig.getLong(getString(R.string.ad_remove_duration))
        )
        binding.btnWatchVideo.setOnClickListener(this)
        binding.backgroundRemoveAd.setOnClickListener(this)
        binding.menuBtnRightRemoveAd.setOnClickListener(this)

        updateTimeLeftText()
        loadRewardedAd()
    }

    override fun onResume() {
        super.onResume()
        // Fades the background in from fully transparent only when it is INVISIBLE on resume; a
        // visible background is left unchanged.
        if (binding.backgroundRemoveAd.visibility == View.INVISIBLE) {
            binding.backgroundRemoveAd.alpha = 0f
            binding.backgroundRemoveAd.visibility = View.VISIBLE
            binding.backgroundRemoveAd.animate().alpha(1.0f)
        }
    }
}
