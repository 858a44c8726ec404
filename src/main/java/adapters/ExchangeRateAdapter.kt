/*
 * Shows each stored exchange rate as a row reading "1 <currency>" against its taka value, with a
 * flag image chosen by row position. The rates are copied from ExchangeRateBox when the adapter is
 * built and again in reloadRates, so later changes to the store appear only after reloadRates.
 * bindRate puts the rate in the row's tag, and one shared click listener reads it back and passes
 * it to the callback, except for BDT, which only shows a toast.
 */
package adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.billing.AnalyticsLogger
import app.billing.CurrencyConverter
import logging.Logger
import app.navigation.ExchangeRateCallback
import app.persistence.ExchangeRateBox
import app.ui.binding.RateRowBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ExchangeRate

class ExchangeRateAdapter(private val context: Context, private val rateListener: ExchangeRateCallback?) :
    RecyclerView.Adapter<ExchangeRateViewHolder>() {

    private val rates: MutableList<ExchangeRate> = mutableListOf()
    private val clickListener: View.OnClickListener

    init {
        // The `!!` makes construction throw if the store returns null; an empty list just gives
        // zero rows.
        rates.addAll(ExchangeRateBox.getAllExchangeRates()!!)
        Logger.info("Loaded %d exchange rates", rates.size)

        clickListener = View.OnClickListener { view ->
            AnalyticsLogger.logEvent("exchange_rate_selected")
            val rate = view.tag as ExchangeRate
            // The BDT row is always bound as 1 to 1 in bindRate, so taps on it are refused here
            // and never reach the callback.
            if (rate.currency != "BDT") {
                rateListener?.onRateUpdated(rate)
            } else {
                Toast.makeText(
                    context, context.getString(R.string.rate_cannot_change),
                    Toast.LENGTH_SHORT
                ).show()
                Logger.warn("BDT2BDT exchange rate cannot be changed")
            }
        }
    }

    override fun onBindViewHolder(holder: ExchangeRateViewHolder, position: Int) {
        bindRate(holder, position)
    }

    fun bindRate(holder: ExchangeRateViewHolder, position: Int) {
        val rate = rates[position]
        holder.amountFromView.text = "1"
        holder.currencyFromView.text = rate.currency

        // BDT skips the converter and shows "1"; every other currency shows its effective rate
        // passed through centsToAmount.
        if (TextUtils.equals(rate.currency, "BDT")) {
            holder.amountToView.text = "1"
        } else {
            holder.amountToView.text = CurrencyConverter.centsToAmount(CurrencyConverter.getEffectiveRate(rate)).toString()
        }

        holder.currencyToView.text = context.getString(R.string.bdt)
        // Flags are indexed by adapter position, so the bitmap list must be in the same order as
        // the rates from ExchangeRateBox; the bitmaps are requested on every bind.
        holder.flagView.setImageBitmap(CurrencyConverter.loadFlagBitmaps(context)[position])
        // The shared clickListener finds the tapped rate only through this tag, so it must be set
        // on each bind because recycled rows carry the previous rate.
        holder.binding.root.tag = rate
        holder.binding.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeRateViewHolder {
        val binding = RateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExchangeRateViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return rates.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun reloadRates() {
        rates.clear()
        rates.addAll(ExchangeRateBox.getAllExchangeRates()!!)
        // The whole list is replaced, so every row is rebound rather than the changed positions
        // being computed.
        notifyDataSetChanged()
    }
}
