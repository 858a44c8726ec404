/*
 * Checks the password lock through AppPreferences in a Robolectric application context. It expects
 * the app to be open at first, locked at a cold start once protection and a password are set, open
 * while the timer runs and locked again when it expires. Turning protection off opens it again.
 */
package app.billing

import android.app.Application
import android.content.Context
import android.text.TextUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The password lock as BaseConfigActivity applies it on resume: locked when protection is on, a
 * password is stored and the timer started on leaving has run out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesPasswordTest {

    /**
     * All three conditions must hold, so a stored password alone does not lock.
     */
    private fun locked(context: Context) =
        AppPreferences.isPasswordProtectionEnabled(context) &&
            !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(context)) &&
            AppPreferences.getRemainingPasswordProtectionTime(context) <= 0

    @Test
    fun locksAtStartOpensForTheDelayAndLocksAfterIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertFalse(locked(context))

        AppPreferences.setPasswordProtection(context, true, "1234")
        AppPreferences.setDelayBeforePasswordScreen(context, 50L)
        assertTrue("a cold start with protection on is locked", locked(context))

        AppPreferences.startPasswordProtectionTimer(context, AppPreferences.getDelayBeforePasswordScreen(context))
        assertFalse("open while the delay runs", locked(context))

        // Sleeps 100 ms, twice the 50 ms delay, so the remaining time has reached zero or less.
        Thread.sleep(100L)
        assertTrue("locked once the delay has passed", locked(context))

        // Turning protection off unlocks even though 1234 is passed again as the password.
        AppPreferences.setPasswordProtection(context, false, "1234")
        assertFalse(locked(context))
    }
}
