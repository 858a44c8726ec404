/*
 * Lets the user either switch a currency back to its default exchange rate or enter their own rate
 * in taka for one unit of that currency. onCreateDialog reads the ExchangeRate from the
 * "exchangeRate" argument, fills the form with its flag, currency and current effective rate, and
 * wires up the checkbox, the keyboard Done action and the Save and Cancel buttons. Save and Done
 * both dismiss the dialog before calling saveRate. saveRate reloads the stored rates, updates the
 * entry whose currency matches the label, writes it through ExchangeRateBox and posts an
 * ExchangeRateUpdatedEvent. The binding is assigned only in onCreateDialog, and every later
 * handler reads it.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.billing.AnalyticsLogger
import app.billing.CurrencyConverter
import app.billing.DateUtils
import app.billing.UiUtils
import app.persistence.ExchangeRateBox
import app.persistence.ExchangeRateLoader
import app.ui.binding.RecordFormBinding

import org.greenrobot.eventbus.EventBus

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ExchangeRate

import logging.Logger

import events.ExchangeRateUpdatedEvent

class RateChangeDialog : DialogFragment(), TextView.OnEditorActionListener {

    /**
     * Assigned in onCreateDialog; any handler that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecordFormBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = layoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rate_change, null, false)
        binding.lifecycleOwner = this

        // Retrieve the ExchangeRate from arguments
        val exchangeRate = requireArguments().getParcelable<ExchangeRate>("exchangeRate")!!

        // Set up the UI with ExchangeRate details
        binding.iconFirst.setImageBitmap(
            CurrencyConverter.loadFlagBitmaps(requireActivity())[exchangeRate.flagId!!]
        )
        binding.labelFirst.text = "1"
        // saveRate matches stored rates by comparing their currency with this label text, so the
        // label also serves as the lookup key.
        binding.labelSecond.text = exchangeRate.currency
        // The field starts with the effective rate converted from cents. saveRate instead compares
        // the edited text with formatCentsAsString of the plain rate, not with this effective
        // value.
        binding.editText.setText(CurrencyConverter.centsToAmount(CurrencyConverter.getEffectiveRate(exchangeRate)).toString())
        binding.editText.setOnEditorActionListener(this)
        binding.labelThird.setText(getString(R.string.bdt))
        binding.checkBox.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            setRateInputVisible(button, isChecked)
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.enter_own_rate)
            .setView(binding.root)
            .setPositiveButton(
                getString(R.string.save)
            ) { dialogInterface: DialogInterface?, i: Int -> onSaveClicked(dialogInterface, i) }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialogInterface: DialogInterface?, i: Int -> onCancelClicked(dialogInterface, i) }
            .create()
    }

    /**
     * A checked box means the default rate is used, so the manual input container is hidden.
     * Unchecking it shows the container again.
     */
    private fun setRateInputVisible(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * Cancel only clears focus, closes the dialog and hides the keyboard; nothing is stored and no
     * event is posted.
     */
    private fun onCancelClicked(dialogInterface: DialogInterface?, i: Int) {
        binding.editText.clearFocus()
        dismiss()
        UiUtils.hideKeyboard(requireActivity(), binding.labelFirst)
    }

    private fun onSaveClicked(dialogInterface: DialogInterface?, i: Int) {
        binding.editText.clearFocus()
        dismiss()
        UiUtils.hideKeyboard(requireActivity(), binding.labelFirst)
        // saveRate runs after dismiss() and still reads the field values through binding, which
        // stays assigned on this instance.
        saveRate()
    }

    private fun saveRate() {
        val exchangeRates = ExchangeRateLoader.getExchangeRates()

        // Default-rate branch: only useUserRate is cleared, so a previously entered userRate is
        // kept. The event and analytics are sent even when no currency matches.
        if (binding.checkBox.isChecked) {
            // Handle when the checkbox is checked (using predefined exchange rate)
            if (exchangeRates.isNotEmpty()) {
                // The break means only the first entry with a matching currency is updated.
                for (e in exchangeRates) {
                    if (TextUtils.equals(e.currency, binding.labelSecond.text)) {
                        e.useUserRate = false
                        e.lastEditDate = DateUtils.currentTimeMillis()
                        ExchangeRateBox.putExchangeRate(e)
                        break
                    }
                }
            }
            // Log that default exchange rate has been saved
            AnalyticsLogger.logEvent("default_exchange_rate_saved")
            // Notify subscribers and stop here
            EventBus.getDefault().post(ExchangeRateUpdatedEvent())
            return
        }

        // Handle when using the user's own exchange rate
        val exchangeRate = requireArguments().getParcelable<ExchangeRate>("exchangeRate")

        // Empty input ends the save silently: no toast, no event, no analytics.
        if (TextUtils.isEmpty(binding.editText.text)) return

        // If the text equals the stored rate as formatted by formatCentsAsString, nothing is saved
        // and no event is posted.
        if (TextUtils.equals(
                binding.editText.text,
                CurrencyConverter.formatCentsAsString(exchangeRate!!.rate)
            )
        ) return

        if (exchangeRates.isEmpty()) return

        val rate: Float
        try {
            // Kotlin's toFloat throws NumberFormatException for text such as "abc". The float is
            // used only for validation; the value that gets stored comes from parseAmountToCents
            // on the raw text.
            rate = binding.editText.text.toString().toFloat()
        } catch (e: NumberFormatException) {
            // Log the error and show a toast indicating invalid input for rate
            Logger.error(e)
            Toast.makeText(activity, getString(R.string.enter_valid_rate), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // If rate is zero, show a toast indicating invalid rate
        if (rate == 0f) {
            Toast.makeText(activity, getString(R.string.enter_valid_rate), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Save the new exchange rate and mark the user's rate as in use
        for (e in exchangeRates) {
            if (TextUtils.equals(e.currency, binding.labelSecond.text)) {
                // The new rate is stored in cents, and useUserRate is set so the entry is marked
                // as using the user's rate.
                e.userRate = CurrencyConverter.parseAmountToCents(
                    binding.editText.text.toString()
                )
                e.useUserRate = true
                e.lastEditDate = DateUtils.currentTimeMillis()
                ExchangeRateBox.putExchangeRate(e)
                Toast.makeText(activity, getString(R.string.new_rate_saved), Toast.LENGTH_SHORT)
                    .show()
                Logger.info("Exchange rate updated")
                break
            }
        }
        // Posted even when no entry matched the currency label.
        EventBus.getDefault().post(ExchangeRateUpdatedEvent())
        // Log the manual exchange rate saved event
        AnalyticsLogger.logEvent("manual_exchange_rate_saved")
    }

    /**
     * Runs on every dismissal, including a back press, so focus and keyboard are always cleaned
     * up. It uses the nullable activity rather than requireActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.editText.clearFocus()
        UiUtils.hideKeyboard(activity, binding.labelFirst)
    }

    /**
     * Done behaves like Save (dismiss, then saveRate) and returns true to consume the action. Any
     * other action returns false and keeps the editor's default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideKeyboard(requireActivity(), binding.editText)
            dismiss()
            saveRate()
            return true
        }
        return false
    }

    companion object
}
