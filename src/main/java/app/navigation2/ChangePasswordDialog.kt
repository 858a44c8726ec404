/*
 * Shows a dialog where the user turns password protection on or off, enters a password and picks
 * the delay before the password screen appears. onCreateDialog builds the view, loads the stored
 * settings from AppPreferences into the radio group, the password field and the delay spinner, and
 * then wires the buttons. DelaySpinnerListener writes each spinner choice into delayMillis and the
 * delay title, so delayMillis holds the pending choice until the save button stores it together
 * with the password and the enabled flag. Every other way out only dismisses, and onStop then
 * tells a target fragment that implements SelectionListener about the request code.
 */
package app.navigation2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import adapters.PasswordDelayAdapter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.dialog.BaseSyncFragment
import logging.Logger

internal class ChangePasswordDialog : BaseSyncFragment(), View.OnClickListener {
    private lateinit var viewUsePasswordProtection: RadioGroup
    private lateinit var viewPasswordInput: EditText
    private lateinit var viewShowPasswordBtn: Button
    /**
     * Internal so that DelaySpinnerListener can put the chosen label here.
     */
    internal lateinit var viewPasswordProtectionDelayTitle: TextView
    /**
     * Spinner labels in a fixed order, from 3 seconds to 1 day; index i must mean the same delay
     * here, in DelaySpinnerListener and in the selection chain in onCreateDialog. Null until
     * onCreateDialog fills it.
     */
    internal var delayOptions: LinkedList<String>? = null
    /**
     * Pending delay in milliseconds; it starts from the stored preference, is overwritten by
     * spinner choices, and is written back only when the save button is pressed.
     */
    internal var delayMillis = 0L

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("PasswordDialog", ChangePasswordDialog::class.java.simpleName)
    }

    /**
     * Runs on every stop, whether the dialog was saved, cancelled or the screen was simply
     * stopped, so the target fragment is notified each time.
     */
    override fun onStop() {
        super.onStop()
        Logger.log("ChangePasswordProtectionDialogFragment -> onStop")
        val target = targetFragment
        if (target != null && target is SelectionListener) {
            val listener = target as SelectionListener
            // Skips the callback when the target fragment is no longer added to its activity.
            if (target.isAdded) {
                listener.onSelected(targetRequestCode)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.background -> dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.getWindow()!!.requestFeature(1)
        dialog.getWindow()!!.setFlags(1024, 1024)
        dialog.setContentView(R.layout.fragment_dialog_change_password_protection)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        // A new list is built on each dialog creation; its order defines the spinner positions.
        delayOptions = LinkedList<String>()
        delayOptions!!.add(getString(R.string.password_protection_3_seconds))
        delayOptions!!.add(getString(R.string.password_protection_10_seconds))
        delayOptions!!.add(getString(R.string.password_protection_30_seconds))
        delayOptions!!.add(getString(R.string.password_protection_60_seconds))
        delayOptions!!.add(getString(R.string.password_protection_120_seconds))
        delayOptions!!.add(getString(R.string.password_protection_300_seconds))
        delayOptions!!.add(getString(R.string.password_protection_600_seconds))
        delayOptions!!.add(getString(R.string.password_protection_3600_seconds))
        delayOptions!!.add(getString(R.string.password_protection_86400_seconds))
        val background = dialog.findViewById<View>(R.id.background)
        dialog.findViewById<View>(R.id.current_record_types_list)
        viewUsePasswordProtection =
            dialog.findViewById(R.id.use_password_protection_radio_group) as RadioGroup
        viewPasswordInput =
            dialog.findViewById(R.id.password_input) as EditText
        viewShowPasswordBtn =
            dialog.findViewById(R.id.btn_show_password) as Button
        val leftButton = dialog.findViewById(R.id.menu_btn_left) as TextView
        val rightButton = dialog.findViewById(R.id.menu_btn_right) as TextView
        viewPasswordProtectionDelayTitle = dialog.findViewById(R.id.title_delay) as TextView
        val delaySpinner = dialog.findViewById(R.id.delay_spinner) as Spinner
        delaySpinner.setAdapter(PasswordDelayAdapter(requireContext(), delayOptions))
        // The listener is attached before the stored selection is applied below, so it also
        // handles that selection.
        delaySpinner.setOnItemSelectedListener(DelaySpinnerListener(this))
        val context = requireContext()
        val delay: Long = AppPreferences.getDelayBeforePasswordScreen(context)
        delayMillis = delay
        // Maps the stored milliseconds back to a spinner index, for example 120000 ms equals
        // MINUTES.toMillis(2) and selects index 4; a value matching none of the nine leaves the
        // spinner's selection untouched.
        if (delay == TimeUnit.SECONDS.toMillis(3L)) {
            delaySpinner.setSelection(0)
        } else if (delayMillis == TimeUnit.SECONDS.toMillis(10)) {
            delaySpinner.setSelection(1)
        } else if (delayMillis == TimeUnit.SECONDS.toMillis(30)) {
            delaySpinner.setSelection(2)
        } else if (delayMillis == TimeUnit.MINUTES.toMillis(1)) {
            delaySpinner.setSelection(3)
        } else if (delayMillis == TimeUnit.MINUTES.toMillis(2)) {
            delaySpinner.setSelection(4)
        } else if (delayMillis == TimeUnit.MINUTES.toMillis(5)) {
            delaySpinner.setSelection(5)
        } else if (delayMillis == TimeUnit.MINUTES.toMillis(10)) {
            delaySpinner.setSelection(6)
        } else if (delayMillis == TimeUnit.HOURS.toMillis(1)) {
            delaySpinner.setSelection(7)
        } else if (delayMillis == TimeUnit.DAYS.toMillis(1)) {
            delaySpinner.setSelection(8)
        }
        val context2 = requireContext()
        if (AppPreferences.isPasswordProtectionEnabled(context2)) {
            viewUsePasswordProtection.check(R.id.password_protection_on)
        } else {
            viewUsePasswordProtection.check(R.id.password_protection_off)
        }
        val context3 = requireContext()
        val password: String = AppPreferences.getPasswordProtectionPassword(context3)
        // An empty stored password leaves the field blank instead of setting empty text.
        if (!TextUtils.isEmpty(password)) {
            viewPasswordInput.setText(password)
        }
        viewShowPasswordBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The button label is the only record of the toggle state: while it reads the show
                // string, the text is revealed with no transformation method and the label flips
                // to hide; otherwise the text is masked again.
                if (viewShowPasswordBtn.getText() == getString(R.string.show)) {
                    viewShowPasswordBtn.setText(getString(R.string.hide))
                    viewPasswordInput.setTransformationMethod(null)
                    return
                }
                viewShowPasswordBtn.setText(getString(R.string.show))
                viewPasswordInput.setTransformationMethod(PasswordTransformationMethod())
            }
        })
        rightButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A blank password blocks saving even when protection is switched off, and the
                // dialog stays open.
                if (TextUtils.isEmpty(viewPasswordInput.getText().toString())) {
                    Toast.makeText(requireContext(), getString(R.string.error_empty_password), Toast.LENGTH_LONG).show()
                    return
                }
                AnalyticsLogger.logEvent("new_pass_saved")
                val context = requireContext()
                // Protection counts as enabled only when the "on" radio button is checked; any
                // other state, including no selection, stores false.
                val enabled: Boolean = viewUsePasswordProtection.getCheckedRadioButtonId() ==
                        R.id.password_protection_on
                AppPreferences.setPasswordProtection(
                    context,
                    enabled,
                    viewPasswordInput.getText().toString()
                )
                val context2 = requireContext()
                // Stores whatever delayMillis the spinner last set, or the value loaded at
                // creation if the user never changed it.
                AppPreferences.setDelayBeforePasswordScreen(context2, delayMillis)
                dismiss()
            }
        })
        // Cancel path: nothing typed or selected is saved.
        leftButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        // Tapping outside the dialog content also closes it without saving.
        background.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        return dialog
    }
}
