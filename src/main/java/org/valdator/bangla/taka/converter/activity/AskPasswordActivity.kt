/*
 * Gates entry to ConverterActivity behind the password kept in AppPreferences. The screen asks for
 * the keyboard shortly after creation and lets the user switch between masked and plain text. It
 * checks the input when the enter button is pressed or the keyboard's done action fires. A match
 * restarts the protection timer and replaces this screen with the converter.
 */
package org.valdator.bangla.taka.converter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils

import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.service.BookkeepingService

class AskPasswordActivity : AppCompatActivity() {
    private lateinit var bookkeepingService: BookkeepingService
    private lateinit var viewInputPassword: EditText

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(UiUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_ask_password)
        bookkeepingService = (application as CurrencyConverterApplication).getBookkeepingService()
        viewInputPassword = findViewById<EditText>(R.id.input_password)
        val btnEnter = findViewById<FrameLayout>(R.id.btn_enter)
        val btnShow = findViewById<ImageView>(R.id.btn_show_password)
        btnShow.setOnClickListener {
            // A null transformation shows the raw characters, so each tap flips between masked and
            // plain text.
            if (viewInputPassword.transformationMethod is PasswordTransformationMethod) {
                viewInputPassword.transformationMethod = null
            } else {
                viewInputPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
        // Runs 500 ms later on the view's message queue, after onCreate has returned.
        viewInputPassword.postDelayed({ UiUtils.toggleKeyboard(this, viewInputPassword, true) }, 500)
        btnEnter.setOnClickListener { checkPassword() }
        // Only the done action is consumed; other actions return false so the default handling
        // still runs.
        viewInputPassword.setOnEditorActionListener({ v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkPassword()
                return@setOnEditorActionListener true
            }
            false
        })
    }

    private fun checkPassword() {
        // Empty input skips the comparison and falls through to the wrong-password path, so it is
        // logged and shown as an error.
        if (!TextUtils.isEmpty(viewInputPassword.text.toString())) {
            if (viewInputPassword.text
                    .toString() == AppPreferences.getPasswordProtectionPassword(this)) {
                AppPreferences.startPasswordProtectionTimer(this,
                    AppPreferences.getDelayBeforePasswordScreen(this))
                val intent = Intent(this, ConverterActivity::class.java)
                startActivity(intent)
                // Zero animation ids switch to the converter without a transition.
                overridePendingTransition(0, 0)
                AnalyticsLogger.logEvent("correct_pass_entered")
                // Finishing removes this screen from the back stack, so pressing back in the
                // converter does not return here.
                finish()
                return
            }
        }
        AnalyticsLogger.logEvent("wrong_pass_entered")
        val toast = Toast.makeText(this,
            getString(R.string.error_incorrect_password),
            Toast.LENGTH_LONG)
        toast.show()
    }

}
