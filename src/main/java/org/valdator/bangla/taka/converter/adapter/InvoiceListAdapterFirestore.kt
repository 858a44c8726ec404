/*
 * Shows paged Firestore Invoice documents as rows with a name, a date, an item count and a
 * formatted total with the currency. The paging base class fetches the data and calls create and
 * bind. Binding fills text from string resources through the supplied Context and stores the
 * Invoice in the row tag. A single click listener then reads the tag and passes the Invoice to the
 * optional listener. Load errors and state changes are only logged.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.InvoiceClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.CurrencyHelper
import fa.InvoiceViewHolder
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Invoice
import ua.AppLog
import v9.InvoiceItemBinding

class InvoiceListAdapterFirestore(private val context: Context, private val listener: InvoiceClickListener?, options: FirestorePagingOptions<Invoice>) : FirestorePagingAdapter<Invoice, InvoiceViewHolder>(options) {

    /**
     * Used by all rows. The cast relies on onBindViewHolder having tagged the root view with an
     * Invoice. Without a listener, clicks are ignored.
     */
    private val clickListener = View.OnClickListener { view ->
        val invoice = view.tag as Invoice
        listener?.onInvoiceClick(invoice)
    }

    override fun onError(e: Exception) {
        // The exception is logged after the base adapter has handled it.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * Only logs the paging state.
     */
    override fun onLoadingStateChanged(state: LoadingState) {
        when (state) {
            LoadingState.LOADING_INITIAL -> AppLog.debug("LoadingState.LOADING_INITIAL")
            LoadingState.LOADING_MORE -> AppLog.debug("LoadingState.LOADING_MORE")
            LoadingState.LOADED -> AppLog.debug("LoadingState.LOADED")
            LoadingState.ERROR -> AppLog.debug("LoadingState.ERROR")
            LoadingState.FINISHED -> AppLog.debug("LoadingState.FINISHED")
        }
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, i: Int, item: Invoice) {
        holder.nameText.text = item.name
        // The date value goes straight into the date_only format string without any DateHelper
        // formatting, so it appears however that resource renders it.
        holder.dateText.text = context.getString(R.string.date_only, item.date)
        holder.totalItemsText.text = context.getString(R.string.total_items, item.totalItems)
        // The currency is read from CurrencyHelper on each bind and appended to the amount
        // produced by AmountFormatter.
        holder.totalPriceText.text = context.getString(R.string.price_only, AmountFormatter.format(item.totalPrice), CurrencyHelper.getCurrency(context))
        holder.binding.let {
            val binding = it.root
            // Re-tagging on every bind keeps clicks on recycled rows pointing at the Invoice
            // currently shown.
            binding.tag = item
            binding.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val binding = InvoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceViewHolder(binding)
    }

}
