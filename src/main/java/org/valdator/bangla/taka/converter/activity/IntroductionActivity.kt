/*
 * Shows the introduction screen and hands control back to the caller when sign in is chosen.
 * onCreate inflates the binding and shows the offline warning only when the device is offline in a
 * production environment. The sign-in button logs an analytics event. Under that same
 * offline-and-production condition it shows a toast and keeps the screen open. Otherwise it sets
 * result code 2 with no data intent and finishes, leaving the starting activity to act on that
 * code.
 */
package org.valdator.bangla.taka.converter.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.IntroductionActivityBinding
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AnalyticsLogger
import app.billing.IntentHelper
import app.billing.TestEnvironment
import app.billing.UiUtils

/**
 * Introduction Activity for Bangla Taka Converter
 */
class IntroductionActivity : AppCompatActivity() {

    private lateinit var binding: IntroductionActivityBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(UiUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = IntroductionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Show a warning when offline in production
        if (IntentHelper.isOffline(this) && TestEnvironment.isProduction()) {
            binding.tvOfflineWarning.visibility = View.VISIBLE
        } else {
            binding.tvOfflineWarning.visibility = View.GONE
        }

        binding.btnSignIn.setOnClickListener { view -> handleSignInClick(this, view) }
    }
    
    /**
     * Handle sign in button click
     */
    private fun handleSignInClick(activity: IntroductionActivity, view: View) {
        AnalyticsLogger.logEvent("sign_in_clicked")

        if (IntentHelper.isOffline(activity) && TestEnvironment.isProduction()) {
            Toast.makeText(activity, R.string.enable_internet, Toast.LENGTH_LONG).show()
        } else {
            // The caller sees code 2, not RESULT_OK, so it must check for this exact value.
            activity.setResult(2, null)
            activity.finish()
        }
    }
}
