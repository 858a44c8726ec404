/*
 * Converts an amount between two currencies chosen in two spinners and keeps the last conversions
 * as history. Rates come from ExchangeRateLoader and are indexed by spinner position, with the
 * country names, codes and flags from CurrencyConverter. A conversion runs when the done key is
 * pressed or the swap card is tapped, and the companion exposes convert to other classes. The
 * result appears in label5 half a second later. onPause saves the amount, result and spinner
 * positions to shared preferences and appends a history entry, and onResume restores them. Between
 * onStart and onStop the fragment listens on EventBus and reloads rates when they change.
 */
package app.navigation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.CurrencySpinnerAdapter as CustomSpinnerAdapter
import adapters.ExchangeHistoryAdapter
import app.billing.AnalyticsLogger
import app.billing.CurrencyConverter
import app.billing.UiUtils
import app.persistence.ExchangeHistoryBox
import app.persistence.ExchangeRateLoader
import app.ui.binding.AddEntryBaseBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ExchangeHistory
import org.valdator.bangla.taka.converter.model.ExchangeRate
import logging.Logger
import events.ExchangeRateUpdatedEvent

/**
 * The fragment is itself the editor action listener for the amount field, which is why
 * onEditorAction is a public override.
 */
class ConverterFragment : Fragment(), TextView.OnEditorActionListener {

    /**
     * Assigned in onCreateView; every lifecycle and click method here reads it, so none may run
     * before the view exists.
     */
    private lateinit var binding: AddEntryBaseBinding

    /**
     * Read by position in convert, so its order must match CurrencyConverter.getCurrencyCodes.
     * While it is empty, convert shows no result.
     */
    private var exchangeRates: List<ExchangeRate> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once here and replaced only by onMessageEvent.
        exchangeRates = ExchangeRateLoader.getExchangeRates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_converter,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.searchInput.setOnEditorActionListener(this)
        // The watcher gets the fragment so it can reach convert and binding through the companion.
        binding.searchInput.addTextChangedListener(AmountTextWatcher(this@ConverterFragment))

        binding.headerText.setOnClickListener { onClearClick(it) }
        binding.summaryCard.setOnClickListener { onSwapClick(it) }

        val activity = requireActivity()
        // The flag bitmaps are loaded once and shared by both spinner adapters.
        val flags = CurrencyConverter.loadFlagBitmaps(activity)

        binding.firstSpinner.adapter = CustomSpinnerAdapter(
            context,
            CurrencyConverter.getCountryNames(),
            CurrencyConverter.getCurrencyCodes(),
            flags
        )
        // The selection is set without animation and before the listener is assigned.
        binding.firstSpinner.setSelection(0, false)
        binding.firstSpinner.onItemSelectedListener = FilterSpinnerListener(this)

        binding.secondSpinner.adapter = CustomSpinnerAdapter(
            context,
            CurrencyConverter.getCountryNames(),
            CurrencyConverter.getCurrencyCodes(),
            flags
        )
        binding.secondSpinner.setSelection(0, false)
        binding.secondSpinner.onItemSelectedListener = FilterSpinnerListener(this)

        // Nested scrolling lets the history list scroll together with an enclosing scrolling
        // parent.
        binding.itemList.let { list ->
            ViewCompat.setNestedScrollingEnabled(list, true)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Both saves read the current view contents, so they must run while binding is still set.
        savePreferences()
        saveExchangeHistory()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.converter)
        // Values are restored first; the history adapter is then rebuilt on each resume.
        restoreState()
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ExchangeHistoryAdapter(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is paired with
        // unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    // Converts when the "done" action is pressed on the amount field
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles only the done action from the view whose id is etAmount; any other action
        // returns false and keeps its default handling.
        return if (view?.id == R.id.etAmount &&
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            UiUtils.hideKeyboard(requireActivity(), binding.searchInput)
            convert()
            true
        } else {
            false
        }
    }

    private fun onClearClick(view: View) {
        AnalyticsLogger.logEvent("currency_amount_cleared")
        clearFields()
    }

    private fun onSwapClick(view: View) {
        AnalyticsLogger.logEvent("currency_swapped")
        // Both positions are read before either spinner changes, otherwise the second read would
        // see the new value.
        val oldFrom = binding.firstSpinner.selectedItemPosition
        val oldTo = binding.secondSpinner.selectedItemPosition
        binding.firstSpinner.setSelection(oldTo)
        binding.secondSpinner.setSelection(oldFrom)
        UiUtils.hideKeyboard(requireActivity(), binding.searchInput)
        convert()
    }

    private fun restoreState() {
        val sharedPreferences = requireActivity().getSharedPreferences(
            "PREF_CURRENCY_CONVERTER",
            Context.MODE_PRIVATE
        )
        // The selections are posted, so they run after the work already queued on the UI thread. A
        // missing key selects index 0.
        binding.firstSpinner.post {
            restoreConvertFromSelection(sharedPreferences)
        }
        binding.secondSpinner.post {
            restoreConvertToSelection(sharedPreferences)
        }
        // savePreferences stores an empty string for an empty amount, so that case falls through
        // to the hint. The "00.00" default is not reached because the key is checked first.
        if (sharedPreferences.contains("PREF_AMOUNT") &&
            !TextUtils.isEmpty(sharedPreferences.getString("PREF_AMOUNT", ""))
        ) {
            binding.searchInput.setText(
                sharedPreferences.getString(
                    "PREF_AMOUNT",
                    "00.00"
                )
            )
        } else {
            binding.searchInput.hint = getString(R.string.amount)
        }
        // The result is written only when label5 was non-empty, so an earlier result can survive a
        // later empty save.
        if (sharedPreferences.contains("result")) {
            binding.label5.text = sharedPreferences.getString(
                "result",
                "00.00"
            )
        }
        Logger.logInfo("Restored textview values & spinner positions")
    }

    private fun restoreConvertFromSelection(sharedPreferences: SharedPreferences) {
        binding.firstSpinner.setSelection(
            sharedPreferences.getInt(
                "spinnerConvertFromSelection",
                0
            )
        )
    }

    private fun restoreConvertToSelection(sharedPreferences: SharedPreferences) {
        binding.secondSpinner.setSelection(
            sharedPreferences.getInt(
                "spinnerConvertToSelection",
                0
            )
        )
    }

    /**
     * Stores the current pair as one history entry unless the amount or the result text is empty.
     * After clearFields, label5 holds the result string, so that check does not skip it.
     */
    private fun saveExchangeHistory() {
        if (TextUtils.isEmpty(binding.searchInput.text.toString())) {
            Logger.logWarning("Not saving exchange history: empty amount")
            return
        }
        if (TextUtils.isEmpty(binding.label5.text.toString())) {
            Logger.logWarning("Not saving exchange history: empty result")
            return
        }
        Logger.logInfo("Saving exchange history")
        // Codes are looked up by spinner position, and the positions are stored as the flag ids.
        val convertFrom = CurrencyConverter.getCurrencyCodes()[binding.firstSpinner.selectedItemPosition]
        val convertTo = CurrencyConverter.getCurrencyCodes()[binding.secondSpinner.selectedItemPosition]
        val amountFrom = CurrencyConverter.parseAmountToCents(binding.searchInput.text.toString())
        val amountTo = CurrencyConverter.parseAmountToCents(binding.label5.text.toString())
        val convertFromPosition = binding.firstSpinner.selectedItemPosition
        val convertToPosition = binding.secondSpinner.selectedItemPosition
        val exchangeHist: ExchangeHistory = ExchangeHistory(
            currencyFrom = convertFrom,
            currencyTo = convertTo,
            amountFrom = amountFrom,
            amountTo = amountTo,
            flagIdFrom = convertFromPosition,
            flagIdTo = convertToPosition
        )

        // The list is sorted with ExchangeHistoryDateComparator; pruning below takes entries from
        // the head in that order.
        val exchangeHistList: MutableList<ExchangeHistory> =
            ExchangeHistoryBox.getAllExchangeHistories().sortedWith(
                ExchangeHistoryDateComparator()
            ).toMutableList()
        Logger.logInfo("exchangeHistList size: %d", exchangeHistList.size)
        // With more than 10 stored items, the first size - 9 entries of the sorted list are handed
        // to removeExchangeHistories. For example, 12 entries pass indices 0 to 2.
        if (exchangeHistList.size - 10 > 0) {
            ExchangeHistoryBox.removeExchangeHistories(
                exchangeHistList.subList(
                    0,
                    exchangeHistList.size - 10 + 1
                )
            )
            // The logged count is size - 10, for example 2 for 12 entries, while the call above is
            // given size - 9 entries.
            Logger.logInfo(
                "Deleting old %d extra items from exchangeHistList",
                (exchangeHistList.size - 10)
            )
        }
        if (exchangeHistList.isEmpty()) {
            ExchangeHistoryBox.putExchangeHistory(exchangeHist)
            Logger.logInfo("Added new history item in exchange history list")

        } else if (exchangeHistList.last().amountTo != exchangeHist.amountTo) {
            ExchangeHistoryBox.putExchangeHistory(exchangeHist)
            Logger.logInfo("Added new history item in exchange history list")

        } else {
            Logger.logWarning("Not adding existing exchange item to history")
        }
    }

    /**
     * Saves the amount, result and both spinner positions under the keys restoreState reads.
     */
    private fun savePreferences() {
        Logger.logInfo("Saving textview values & spinner positions")
        val sharedPreferences = requireActivity().getSharedPreferences(
            "PREF_CURRENCY_CONVERTER",
            Context.MODE_PRIVATE
        )
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        if (!TextUtils.isEmpty(binding.searchInput.text.toString())) {
            sharedPreferencesEditor.putString(
                "PREF_AMOUNT",
                binding.searchInput.text.toString()
            )
        } else {
            sharedPreferencesEditor.putString("PREF_AMOUNT", "")
        }

        if (!TextUtils.isEmpty(binding.label5.text.toString())) {
            sharedPreferencesEditor.putString(
                "result",
                binding.label5.text.toString()
            )
        }
        sharedPreferencesEditor.putInt(
            "spinnerConvertFromSelection",
            binding.firstSpinner.selectedItemPosition
        )
        sharedPreferencesEditor.putInt(
            "spinnerConvertToSelection",
            binding.secondSpinner.selectedItemPosition
        )
        // apply writes the values to disk in the background, so onPause does not wait for the
        // write.
        sharedPreferencesEditor.apply()
    }

    /**
     * The position must be valid for the adapter's flags, countries and types lists, or indexing
     * throws.
     */
    private fun updateFromDisplay(position: Int) {
        binding.leftIcon.setImageBitmap((binding.firstSpinner.adapter as CustomSpinnerAdapter).flags[position])
        binding.label1.text = (binding.firstSpinner.adapter as CustomSpinnerAdapter).countries[position]
        binding.label2.text = (binding.firstSpinner.adapter as CustomSpinnerAdapter).types[position]
    }

    private fun updateToDisplay(position: Int) {
        binding.rightIcon.setImageBitmap((binding.secondSpinner.adapter as CustomSpinnerAdapter).flags[position])
        binding.label3.text = (binding.secondSpinner.adapter as CustomSpinnerAdapter).countries[position]
        binding.label4.text = (binding.secondSpinner.adapter as CustomSpinnerAdapter).types[position]
    }

    /**
     * Resets both spinners to index 0 and label5 to the placeholder string, then refreshes both
     * currency displays.
     */
    private fun clearFields() {
        binding.searchInput.setText("")
        binding.label5.text = getString(R.string.result)

        // Spinner 1
        binding.firstSpinner.setSelection(0)

        binding.secondSpinner.setSelection(0)

        updateFromDisplay(0)
        updateToDisplay(0)
    }

    /**
     * Reads both positions and refreshes both displays first, so flags update even when the amount
     * is empty and nothing is converted.
     */
    private fun convert() {
        Logger.logDebug("convert called")
        val convertFromIndex = binding.firstSpinner.selectedItemPosition
        val convertToIndex = binding.secondSpinner.selectedItemPosition
        // Make sure displayed flag is up-to-date
        updateFromDisplay(convertFromIndex)
        updateToDisplay(convertToIndex)

        if (!TextUtils.isEmpty(binding.searchInput.text)) {
            var convertFromAmount: Double
            try {
                convertFromAmount = binding.searchInput.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                Toast.makeText(context, getString(R.string.toast_enter_amount), Toast.LENGTH_SHORT).show()
                // -1.0 marks a parse failure, so a typed amount of exactly -1 also returns,
                // without a toast.
                convertFromAmount = -1.0
            }
            if (convertFromAmount == -1.0 || exchangeRates.isEmpty()) {
                return
            }
            if (convertFromIndex == convertToIndex) {
                // An equal pair shows Double.toString of the input, so "5" becomes "5.0" and
                // formatAmount is not applied.
                binding.label5.text = convertFromAmount.toString()
                Logger.logInfo("Same country. Do not convert")
                return
            }
            val convertFromExchangeRate = exchangeRates[convertFromIndex]
            val convertToExchangeRate = exchangeRates[convertToIndex]
            // Each rate goes through getEffectiveRate and then centsToAmount before it is used.
            val convertFromAmountParsed: Double =
                CurrencyConverter.centsToAmount(CurrencyConverter.getEffectiveRate(convertFromExchangeRate))
            val convertToAmountParsed: Double =
                CurrencyConverter.centsToAmount(CurrencyConverter.getEffectiveRate(convertToExchangeRate))
            Logger.logInfo(
                "convertFromAmount %s convertFromExchangeRate %s convertToExchangeRate %s",
                convertFromAmount.toString(),
                convertFromAmountParsed.toString(),
                convertToAmountParsed.toString()
            )
            // Result is amount × source rate ÷ target rate. For example, 100 with rates 1.0 and
            // 2.0 gives 50.0. Double division by a zero target rate gives Infinity or NaN instead
            // of throwing.
            val convertToAmount = (convertFromAmount * convertFromAmountParsed) / convertToAmountParsed

            Logger.logInfo("Converted result %s", convertToAmount)
            // The result is shown after 500 ms, so the log line below still reads the previous
            // label5 text.
            binding.label5.postDelayed(
                {
                    showConvertedResult(convertToAmount)
                },
                500
            )
            Logger.logInfo("Converted result displayed %s", binding.label5.text)
        }
    }

    private fun showConvertedResult(amount: Double) {
        binding.label5.text = CurrencyConverter.formatAmount(amount)
    }

    companion object {
        /**
         * These let other classes run the private convert and read the binding of a given
         * fragment.
         */
        fun triggerConvert(fragment: ConverterFragment) = fragment.convert()

        fun getBinding(fragment: ConverterFragment) = fragment.binding
    }

    @Subscribe
    fun onMessageEvent(eventExchangeRateUpdated: ExchangeRateUpdatedEvent) {
        Logger.logInfo("onMessageEvent %s", "eventExchangeRateUpdated")
        exchangeRates = ExchangeRateLoader.getExchangeRates()
    }
}
