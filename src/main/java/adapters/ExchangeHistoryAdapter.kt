/*
 * Shows stored exchange records as RecyclerView rows. The list is loaded once at construction from
 * ExchangeHistoryBox, ordered by ExchangeHistoryDateComparator, and not reloaded by this adapter.
 * Each bind turns the cent amounts into display amounts and sets both currency codes and their
 * flag bitmaps, chosen by the record's flag ids.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.CurrencyConverter
import app.persistence.ExchangeHistoryBox
import app.ui.binding.HistoryRowBinding
import org.valdator.bangla.taka.converter.model.ExchangeHistory
import logging.Logger

class ExchangeHistoryAdapter(
    private val context: Context
) : RecyclerView.Adapter<HistoryViewHolder>() {

    private val exchangeHistories: MutableList<ExchangeHistory> = mutableListOf()

    init {
        // The !! makes a null result from the box throw during construction.
        val allHistories = ExchangeHistoryBox.getAllExchangeHistories()!!
        exchangeHistories.addAll(allHistories.sortedWith(ExchangeHistoryDateComparator()))
        Logger.debug("Loaded %d exchange history", exchangeHistories.size)
    }

    override fun getItemCount(): Int = exchangeHistories.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) = bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder = HistoryViewHolder(
        HistoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Flag bitmaps are looked up by flagIdFrom and flagIdTo in what loadFlagBitmaps returns, and
     * that call is made once per side on every bind.
     */
    fun bindItem(holder: HistoryViewHolder, position: Int) {
        val item = exchangeHistories[position]
        holder.getFromAmount().text = CurrencyConverter.centsToAmount(item.amountFrom).toString()
        holder.getFromCurrency().text = item.currencyFrom
        holder.getToAmount().text = CurrencyConverter.centsToAmount(item.amountTo).toString()
        holder.getToCurrency().text = item.currencyTo

        holder.getFromImage().setImageBitmap(CurrencyConverter.loadFlagBitmaps(context)[item.flagIdFrom])
        holder.getToImage().setImageBitmap(CurrencyConverter.loadFlagBitmaps(context)[item.flagIdTo])
    }
}
