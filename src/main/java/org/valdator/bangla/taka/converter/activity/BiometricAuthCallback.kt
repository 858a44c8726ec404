package org.valdator.bangla.taka.converter.activity

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AnalyticsLogger

/**
 * Biometric authentication callback.
 *
 * @property activity The parent [ConverterActivity].
 */
class BiometricAuthCallback(private val activity: ConverterActivity) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Handles authentication errors.
     *
     * @param errorCode The error code.
     * @param errString The error description.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // errString is passed into the auth_error format string shown to the user.
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.auth_error, errString),
            Toast.LENGTH_SHORT
        ).show()

        // Errors and failed attempts log the same event name, so analytics cannot tell them apart.
        AnalyticsLogger.logEvent("bio_auth_error")
    }

    /**
     * Handles authentication failure (e.g., wrong fingerprint).
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // A failed attempt only shows a toast; the content stays hidden.
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.auth_failed),
            Toast.LENGTH_SHORT
        ).show()

        AnalyticsLogger.logEvent("bio_auth_error")
    }

    /**
     * Invoked when authentication succeeds.
     * Proceeds to display the main UI content.
     *
     * @param result The result of the authentication.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.auth_success),
            Toast.LENGTH_SHORT
        ).show()

        // This is the only path here that reveals the content.
        AnalyticsLogger.logEvent("bio_auth_success")

        // Now show content
        activity.showBindingContent()
    }
}
