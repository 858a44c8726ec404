/*
 * Groups stateless Android UI helpers: showing and hiding the soft keyboard, converting dp to
 * pixels, checking for a camera, building a device report, hiding a fixed set of menu items,
 * relaunching the app, and wrapping a Context in the chosen language. Each method works only on
 * its arguments and keeps no state, and the keyboard helpers log and return early when the context
 * or view is null.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.valdator.bangla.taka.converter.activity.R
import java.util.Locale

object UiUtils {

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) {
            Logger.warn("closeKeyboard: context == null || view == null")
            return
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun toggleKeyboard(context: Context?, view: View?, showKeyboard: Boolean) {
        if (context == null || view == null) {
            Logger.info("openKeyboard: context == null || view == null")
            return
        }

        // When showKeyboard is true the call passes SHOW_FORCED, and otherwise SHOW_IMPLICIT.
        // Because this is a toggle, the result depends on whether the keyboard is already showing.
        val flag = if (showKeyboard) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(view.windowToken, flag, 0)
    }

    @JvmStatic
    fun dpToPx(ctx: Context, dp: Int): Int {
        val density = ctx.resources.displayMetrics.density
        // The result is cut toward zero: 3 dp at a density of 1.5 gives 4.5, which returns 4.
        return (dp * density).toInt()
    }

    fun hasCamera(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)


    fun getDeviceInfo(): String {
        return try {
            val deviceName = Build.DEVICE
            val deviceManufacturer = Build.MANUFACTURER
            val deviceBrand = Build.BRAND
            val model = Build.MODEL
            val sdkInt = Build.VERSION.SDK_INT

            """
            Necessary information for developer:
            Device Name: $deviceName
            OS Version: $sdkInt
            Manufacturer: $deviceManufacturer
            Model: $model
            Carrier: $deviceBrand
            App Version Name: 40.33.0
            App Version Code: 105
            """.trimIndent()
        } catch (e: Exception) {
            // If reading the Build values throws any exception, it is recorded to Crashlytics and
            // a fixed fallback message is returned instead.
            FirebaseCrashlytics.getInstance().recordException(e)
            "No device information is present"
        }
    }

    // Hide action menu items
    fun hideMenuItems(menu: Menu) {

        val calMenu = menu.findItem(R.id.menuCal)
        // findItem returns null for an id that is not in this menu, so each item is hidden only
        // when the menu contains it.
        if (calMenu != null) calMenu.isVisible = false

        val exportDataMenu = menu.findItem(R.id.menuExportData)
        if (exportDataMenu != null) exportDataMenu.isVisible = false

        val privacyMenu = menu.findItem(R.id.menuPrivacy)
        if (privacyMenu != null) privacyMenu.isVisible = false

        val shareMenu = menu.findItem(R.id.menuShare)
        if (shareMenu != null) shareMenu.isVisible = false

        val consentMenu = menu.findItem(R.id.menuAdConsent)
        if (consentMenu != null) consentMenu.isVisible = false
    }

    // Restart app
    fun restartApp(activity: Activity) {
        try {
            val packageManager: PackageManager = activity.packageManager
            val intent = packageManager.getLaunchIntentForPackage(activity.packageName)!!
            // The two flags are combined into one value so both apply to the same relaunch intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            activity.startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.fatal(e)

        }
    }

    // Wrap context with locale
    fun wrapWithLocale(context: Context?): ContextWrapper {
        val isBangla = AppPreferences.isBangla(context)
        // There are only two choices: "bn" when the stored preference says Bangla, and "en" in
        // every other case. The resulting tag goes to LocaleContextWrapper.wrap along with a
        // context that may be null.
        val langCode = if (isBangla) "bn" else "en"

        return LocaleContextWrapper.wrap(context, Locale.forLanguageTag(langCode))
    }
}
