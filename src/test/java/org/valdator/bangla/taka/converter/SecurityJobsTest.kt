/*
 * Drives the app lock: the password dialog opened from the drawer, the relaunch that sends a
 * locked app to the password screen, and the fingerprint callback. All four tests share state
 * through AppPreferences, where the dialog writes the password, the flag and the delay, and
 * ConverterActivity and AskPasswordActivity read them. A correct password also starts a grace
 * period, which is read back as the remaining protection time.
 */
package org.valdator.bangla.taka.converter

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import app.billing.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.AskPasswordActivity
import org.valdator.bangla.taka.converter.activity.BiometricAuthCallback
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R

@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun start(): ConverterActivity {
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun passwordIsSetFromTheDrawerDialogAndAnEmptyOneIsRefused() {
        val activity = start()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_password, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The drawer item shows a dialog fragment tagged "password" instead of navigating, so its
        // views are found on the fragment's dialog.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("password") as DialogFragment).requireDialog()

        // Protection is switched on with an empty password; the save button refuses it with a
        // toast and leaves protection off.
        dialog.findViewById<RadioGroup>(R.id.use_password_protection_radio_group).check(R.id.password_protection_on)
        dialog.findViewById<EditText>(R.id.password_input).setText("")
        dialog.findViewById<TextView>(R.id.menu_btn_right).performClick()
        assertEquals(activity.getString(R.string.error_empty_password), ShadowToast.getTextOfLatestToast())
        assertFalse(AppPreferences.isPasswordProtectionEnabled(context))

        dialog.findViewById<EditText>(R.id.password_input).setText("1234")
        // The spinner's selection listener runs from a posted message, so the looper is idled
        // before saving; position 1 stores a delay of 10000 ms.
        dialog.findViewById<Spinner>(R.id.delay_spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<TextView>(R.id.menu_btn_right).performClick()
        assertTrue(AppPreferences.isPasswordProtectionEnabled(context))
        assertEquals("1234", AppPreferences.getPasswordProtectionPassword(context))
        assertEquals(10_000L, AppPreferences.getDelayBeforePasswordScreen(context))
    }

    @Test
    fun lockedAppAsksForThePasswordAndOnlyTheRightOneOpensIt() {
        AppPreferences.setPasswordProtection(context, true, "1234")
        // With protection on, setup finishes ConverterActivity at once and starts the password
        // screen instead.
        val locked = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        assertTrue(locked.isFinishing)
        val next = shadowOf(locked).nextStartedActivity
        assertEquals(AskPasswordActivity::class.java.name, next.component!!.className)

        // The password screen is built from the exact intent ConverterActivity sent.
        val ask = Robolectric.buildActivity(AskPasswordActivity::class.java, next).setup().get()
        // A wrong password gives an error toast and keeps the screen open.
        ask.findViewById<EditText>(R.id.input_password).setText("0000")
        ask.findViewById<FrameLayout>(R.id.btn_enter).performClick()
        assertEquals(ask.getString(R.string.error_incorrect_password), ShadowToast.getTextOfLatestToast())
        assertFalse(ask.isFinishing)

        ask.findViewById<EditText>(R.id.input_password).setText("1234")
        ask.findViewById<FrameLayout>(R.id.btn_enter).performClick()
        // The right password starts ConverterActivity again and leaves time remaining before the
        // next lock.
        assertEquals(ConverterActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
        assertTrue(AppPreferences.getRemainingPasswordProtectionTime(context) > 0)
    }

    @Test
    fun anEmptyPasswordNeverLocks() {
        // Protection is on but with an empty password, so the app opens without locking.
        AppPreferences.setPasswordProtection(context, true, "")
        val activity = start()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fingerprintSuccessRevealsTheContentAndFailureKeepsItHidden() {
        val activity = start()
        val content = activity.findViewById<View>(R.id.content_main)
        // The content is hidden first, so the success callback has something to reveal.
        content.visibility = View.INVISIBLE
        val callback = BiometricAuthCallback(activity)

        callback.onAuthenticationFailed()
        assertEquals(activity.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, content.visibility)

        // AuthenticationResult has no public constructor, so the first declared one is called with
        // all arguments null. If it takes more than one argument, the second is set to the
        // biometric result type.
        val constructor = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.first()
        constructor.isAccessible = true
        val result = constructor.newInstance(*arrayOfNulls<Any>(constructor.parameterCount).also {
            if (it.size > 1) it[1] = BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC
        }) as BiometricPrompt.AuthenticationResult
        callback.onAuthenticationSucceeded(result)
        assertEquals(View.VISIBLE, content.visibility)
    }
}
