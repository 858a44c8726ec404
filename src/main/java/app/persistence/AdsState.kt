package app.persistence

import org.valdator.bangla.taka.converter.model.Setting

/**
 * The ad-related settings, each a Setting row found by its name; null while none is stored.
 */
object AdsState {
    /** booleanValue: whether the user has ads switched on. */
    fun getAdsEnabledSetting(): Setting? = SettingDao.findByName("ads_enabled")

    /** longValue: when the ad-free period started, in milliseconds. */
    fun getAdFreeSetting(): Setting? = SettingDao.findByName("ad_free_start_date")

    /** longValue: the first launch, where the report months start. */
    fun getStartDateSetting(): Setting? = SettingDao.findByName("start_date")

    /** longValue: the start used when no start date is stored. */
    fun getFallbackStartDateSetting(): Setting? = SettingDao.findByName("fallback_start_date")
}
