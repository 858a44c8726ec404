/*
 * Wraps one private SharedPreferences file in static getters and setters. Each method reads or
 * writes its own keys with a fallback default, so callers never touch keys or the file. Writes use
 * apply(), which updates memory at once and saves to disk in the background. The password timer
 * stores an absolute end time, which the remaining-time getter compares with the clock. Record
 * filters are flattened into prefixed keys by writeFilter and rebuilt by readFilter.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.dao.DBUser

/**
 * The app's settings, kept in one SharedPreferences file: signed-in user, language and currency,
 * password lock, active account, saved filters and spinner positions.
 */
object AppPreferences {

    /**
     * All settings live under this file name. Renaming it would leave previously stored values
     * unread.
     */
    private const val FILE_NAME = "app_preferences"
    private const val KEY_FIREBASE_USER_ID = "firebase_user_id"
    private const val KEY_FIREBASE_USER_EMAIL = "firebase_user_email"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_CURRENCY = "currency"
    private const val KEY_CURRENCY_SYMBOL = "currency_symbol"
    private const val KEY_PASSWORD_PROTECTION = "password_protection"
    private const val KEY_PASSWORD = "password_protection_password"
    private const val KEY_PASSWORD_DELAY = "delay_before_password_screen"
    private const val KEY_PASSWORD_TIMER_END = "password_protection_timer_end"
    private const val KEY_OLD_RECORD_TYPE_COPY = "old_record_type_copy_status"
    private const val KEY_ACTIVE_ACCOUNT_ID = "active_account_id"
    /**
     * The filter prefixes end with an underscore and are joined with field names. For example,
     * "record_list_filter_" + "limit" gives "record_list_filter_limit".
     */
    private const val KEY_RECORD_LIST_FILTER = "record_list_filter_"
    private const val KEY_DASHBOARD_FILTER = "dashboard_filter_"
    private const val KEY_SPIN_INTERVAL = "spin_interval"
    private const val KEY_SPIN_RECORD_NOTE = "spin_record_note"
    private const val KEY_LINES_PER_PAGE = "lines_per_page"
    private const val KEY_INVENTORY_THRESHOLD = "inventory_threshold"

    private const val DEFAULT_LANGUAGE = "English"
    /**
     * Fixed fallback used when no symbol is stored.
     */
    private const val DEFAULT_CURRENCY_SYMBOL = "৳"
    /**
     * In milliseconds, so the default is 3 seconds.
     */
    private const val DEFAULT_PASSWORD_DELAY = 3000L
    private const val DEFAULT_LINES_PER_PAGE = 36
    private const val DEFAULT_INVENTORY_THRESHOLD = 5

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Android caches the instance per name,
     * so repeated calls share one object.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // Signed-in Firebase user; "" / null while signed out
    @JvmStatic
    fun getFirebaseUserId(context: Context): String =
        prefs(context).getString(KEY_FIREBASE_USER_ID, "") ?: ""

    /**
     * Returns "" when no email is stored, including after a null email was written.
     */
    @JvmStatic
    fun getFirebaseUserEmail(context: Context): String =
        prefs(context).getString(KEY_FIREBASE_USER_EMAIL, "") ?: ""

    /** Stored on sign-in (uid and email of the user) and cleared on sign-out (null). */
    @JvmStatic
    fun setFirebaseUser(context: Context, userId: String?, email: String?) {
        // A null userId is stored as "". A null email passed to putString removes the key, so the
        // getter then falls back to "".
        prefs(context).edit().putString(KEY_FIREBASE_USER_ID, userId ?: "")
            .putString(KEY_FIREBASE_USER_EMAIL, email).apply()
    }

    // Google Drive server address (the Drive client's root URL); tests set the local replacement's
    @JvmStatic
    fun getDriveRootUrl(context: Context): String =
        prefs(context).getString("drive_root_url", null) ?: com.google.api.services.drive.Drive.DEFAULT_ROOT_URL

    @JvmStatic
    fun setDriveRootUrl(context: Context, url: String) {
        // From now on, getDriveRootUrl returns this value instead of the Drive client's default.
        prefs(context).edit().putString("drive_root_url", url).apply()
    }

    // Language and currency
    @JvmStatic
    fun getLanguage(context: Context): String =
        prefs(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    /**
     * A null context returns false instead of throwing. Otherwise the stored name must equal the
     * pref_item_bangla text resolved through this context.
     */
    @JvmStatic
    fun isBangla(context: Context?): Boolean =
        context != null && getLanguage(context) == context.getString(R.string.pref_item_bangla)

    /**
     * The fallback comes from a string resource, so it follows the context's locale, unlike the
     * symbol's fixed default.
     */
    @JvmStatic
    fun getCurrency(context: Context): String =
        prefs(context).getString(KEY_CURRENCY, null) ?: context.getString(R.string.pref_item_bdt)

    @JvmStatic
    fun getCurrencySymbol(context: Context): String =
        prefs(context).getString(KEY_CURRENCY_SYMBOL, DEFAULT_CURRENCY_SYMBOL) ?: DEFAULT_CURRENCY_SYMBOL

    // Password lock
    @JvmStatic
    fun isPasswordProtectionEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_PASSWORD_PROTECTION, false)

    /**
     * Returns "" when nothing is stored. BaseBookkeepingFragment treats an empty password as no
     * lock.
     */
    @JvmStatic
    fun getPasswordProtectionPassword(context: Context): String =
        prefs(context).getString(KEY_PASSWORD, "") ?: ""

    @JvmStatic
    fun setPasswordProtection(context: Context, enabled: Boolean, password: String) {
        // Both values are written in one commit. Disabling protection still overwrites the stored
        // password with the one passed in.
        prefs(context).edit().putBoolean(KEY_PASSWORD_PROTECTION, enabled)
            .putString(KEY_PASSWORD, password).apply()
    }

    @JvmStatic
    fun getDelayBeforePasswordScreen(context: Context): Long =
        prefs(context).getLong(KEY_PASSWORD_DELAY, DEFAULT_PASSWORD_DELAY)

    @JvmStatic
    fun setDelayBeforePasswordScreen(context: Context, delayMillis: Long) {
        // startPasswordProtectionTimer is called with this delay each time a bookkeeping fragment
        // resumes with the lock active.
        prefs(context).edit().putLong(KEY_PASSWORD_DELAY, delayMillis).apply()
    }

    /** The lock stays open until now + delayMillis. */
    @JvmStatic
    fun startPasswordProtectionTimer(context: Context, delayMillis: Long) {
        // Stores an absolute end time. For example, with now = 1,000,000 and delay 3000, the end
        // is 1,003,000, and the remaining time reaches 0 three seconds later.
        prefs(context).edit()
            .putLong(KEY_PASSWORD_TIMER_END, System.currentTimeMillis() + delayMillis).apply()
    }

    /** Millis left before the lock closes; 0 or less once it has run out or was never started. */
    @JvmStatic
    fun getRemainingPasswordProtectionTime(context: Context): Long =
        prefs(context).getLong(KEY_PASSWORD_TIMER_END, 0L) - System.currentTimeMillis()

    // One-time copy of the old record types
    @JvmStatic
    fun getOldRecordTypeCopyStatus(context: Context): Boolean =
        prefs(context).getBoolean(KEY_OLD_RECORD_TYPE_COPY, false)

    @JvmStatic
    fun setOldRecordTypeCopyStatus(context: Context, copied: Boolean) {
        // Once true, this stays set until something writes false.
        prefs(context).edit().putBoolean(KEY_OLD_RECORD_TYPE_COPY, copied).apply()
    }

    // Active bookkeeping account (-1 when none was chosen)
    @JvmStatic
    fun getActiveAccountId(context: Context): Long =
        prefs(context).getLong(KEY_ACTIVE_ACCOUNT_ID, -1L)

    @JvmStatic
    fun setActiveAccountId(context: Context, accountId: Long) {
        // Overwrites any earlier choice. -1 is read back when nothing was ever written.
        prefs(context).edit().putLong(KEY_ACTIVE_ACCOUNT_ID, accountId).apply()
    }

    // Record filters: the list filter is read back for the given account, a new one when none saved
    @JvmStatic
    fun getRecordListFilter(context: Context, user: DBUser): RecordFilter =
        readFilter(prefs(context), KEY_RECORD_LIST_FILTER, user)

    /**
     * Written under the record-list prefix, which getRecordListFilter reads back.
     */
    @JvmStatic
    fun saveRecordListFilter(context: Context, filter: RecordFilter) =
        writeFilter(prefs(context), KEY_RECORD_LIST_FILTER, filter)

    /**
     * Uses its own prefix, so it never overwrites the record-list filter.
     */
    @JvmStatic
    fun saveDashboardFilter(context: Context, filter: RecordFilter) =
        writeFilter(prefs(context), KEY_DASHBOARD_FILTER, filter)

    /**
     * Marks the prefix as saved so readFilter knows to read the other keys. Dates are stored as
     * millis and record type ids as a comma list, so [3, 5, 12] becomes "3,5,12". A null type list
     * removes that key.
     */
    private fun writeFilter(prefs: SharedPreferences, prefix: String, filter: RecordFilter) {
        // One editor and one apply, so all the fields change together.
        prefs.edit()
            .putBoolean(prefix + "saved", true)
            .putBoolean(prefix + "use_time_interval", filter.isUseTimeInterval)
            .putLong(prefix + "from_date", filter.fromDate.timeInMillis)
            .putLong(prefix + "to_date", filter.toDate.timeInMillis)
            .putBoolean(prefix + "use_record_types", filter.isUseRecordTypes)
            .putString(prefix + "record_types", filter.recordTypes?.joinToString(","))
            .putBoolean(prefix + "use_amount_type", filter.isUseAmountType)
            .putInt(prefix + "amount_type", filter.amountType)
            .putBoolean(prefix + "use_string_search", filter.isUseStringSearch)
            .putString(prefix + "search_string", filter.searchString)
            .putInt(prefix + "limit", filter.limit)
            .apply()
    }

    private fun readFilter(prefs: SharedPreferences, prefix: String, user: DBUser): RecordFilter {
        val filter = RecordFilter(user)
        // Without the saved flag, the new RecordFilter(user) is returned with its own defaults
        // untouched.
        if (!prefs.getBoolean(prefix + "saved", false)) return filter
        filter.isUseTimeInterval = prefs.getBoolean(prefix + "use_time_interval", false)
        // A missing key falls back to the fresh filter's own value.
        filter.fromDate.timeInMillis = prefs.getLong(prefix + "from_date", filter.fromDate.timeInMillis)
        filter.toDate.timeInMillis = prefs.getLong(prefix + "to_date", filter.toDate.timeInMillis)
        filter.isUseRecordTypes = prefs.getBoolean(prefix + "use_record_types", false)
        // Parses "3,5,12" back to [3, 5, 12]. An empty string splits to [""], which is filtered to
        // an empty list, and a missing key gives null. A non-numeric piece would throw
        // NumberFormatException.
        filter.recordTypes = prefs.getString(prefix + "record_types", null)
            ?.split(",")?.filter { it.isNotEmpty() }?.mapTo(ArrayList()) { it.toLong() }
        filter.isUseAmountType = prefs.getBoolean(prefix + "use_amount_type", false)
        filter.amountType = prefs.getInt(prefix + "amount_type", filter.amountType)
        filter.isUseStringSearch = prefs.getBoolean(prefix + "use_string_search", false)
        // A null string is read as "".
        filter.searchString = prefs.getString(prefix + "search_string", "") ?: ""
        filter.limit = prefs.getInt(prefix + "limit", filter.limit)
        return filter
    }

    // Spinner positions remembered between visits
    @JvmStatic
    fun getSpinInterval(context: Context): Int = prefs(context).getInt(KEY_SPIN_INTERVAL, 0)

    @JvmStatic
    fun setSpinInterval(context: Context, position: Int) {
        // Stores the spinner's selected index, which getSpinInterval returns, with 0 when nothing
        // is stored.
        prefs(context).edit().putInt(KEY_SPIN_INTERVAL, position).apply()
    }

    @JvmStatic
    fun getSpinRecordNote(context: Context): Int = prefs(context).getInt(KEY_SPIN_RECORD_NOTE, 0)

    @JvmStatic
    fun setSpinRecordNote(context: Context, position: Int) {
        // Stores the selected index, which getSpinRecordNote returns, with 0 when nothing is
        // stored.
        prefs(context).edit().putInt(KEY_SPIN_RECORD_NOTE, position).apply()
    }

    // Reports and inventory
    @JvmStatic
    fun getLinesPerPage(context: Context): Int =
        prefs(context).getInt(KEY_LINES_PER_PAGE, DEFAULT_LINES_PER_PAGE)

    /**
     * Returns 5 when nothing is stored.
     */
    @JvmStatic
    fun getInventoryThreshold(context: Context): Int =
        prefs(context).getInt(KEY_INVENTORY_THRESHOLD, DEFAULT_INVENTORY_THRESHOLD)
}
