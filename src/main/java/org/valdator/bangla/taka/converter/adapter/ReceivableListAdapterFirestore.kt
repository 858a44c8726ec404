/*
 * Shows receivables from a paged Firestore query as list rows with the debtor name, date and
 * pending amount. The paging base class drives loading, and this adapter only logs errors and
 * loading-state changes. Each bound row stores its Receivable in the root view's tag. One shared
 * click listener reads that tag back and passes the item to the optional listener.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ba.ReceivableClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.CurrencyHelper
import ea.DateHelper
import fa.ReceivableViewHolder
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Receivable
import ua.AppLog
import v9.ReceivableItemBinding
import kotlin.math.abs

class ReceivableListAdapterFirestore(
    private val ctx: Context,
    private val listener: ReceivableClickListener?,
    options: FirestorePagingOptions<Receivable>
) : FirestorePagingAdapter<Receivable, ReceivableViewHolder>(options) {

    /**
     * One listener instance serves every row, so it depends on onBindViewHolder having set the
     * row's tag to a Receivable before any click.
     */
    private val clickListener = View.OnClickListener { v ->
        val receivable = v.tag as Receivable
        // If no listener was given, clicks are ignored.
        listener?.onReceivableClick(receivable)
    }

    override fun onError(e: Exception) {
        super.onError(e)
        AppLog.error(e)
    }

    override fun onLoadingStateChanged(state: LoadingState) {
        // Every state is only logged, and no progress or empty view reacts to it here.
        when (state) {
            LoadingState.LOADING_INITIAL -> AppLog.debug("LoadingState.LOADING_INITIAL")
            LoadingState.LOADING_MORE -> AppLog.debug("LoadingState.LOADING_MORE")
            LoadingState.LOADED -> AppLog.debug("LoadingState.LOADED")
            LoadingState.ERROR -> AppLog.debug("LoadingState.ERROR")
            LoadingState.FINISHED -> AppLog.debug("LoadingState.FINISHED")
        }
    }

    override fun onBindViewHolder(holder: ReceivableViewHolder, position: Int, item: Receivable) {
        holder.debtorName.text = item.debtorName
        holder.date.text = DateHelper.formatDate(item.date)
        // The absolute value is formatted, so a pending of -250 and one of 250 both show 250 with
        // the currency symbol, and only the colour below tells them apart.
        holder.amount.text = ctx.getString(R.string.price_only, AmountFormatter.format(abs(item.pending)), CurrencyHelper.symbol(ctx))

        // Only a positive pending amount is red, while zero and negative amounts both fall through
        // to green.
        if (item.pending > 0) {
            holder.amount.setTextColor(ContextCompat.getColor(ctx, R.color.red))
        } else {
            holder.amount.setTextColor(ContextCompat.getColor(ctx, R.color.green))
        }
        // The tag is set on every bind because holders are recycled, and a reused row would
        // otherwise report the item it showed before.
        holder.binding.root.tag = item
        holder.binding.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceivableViewHolder {
        // attachToRoot is false because the list adds the row view to the parent itself.
        val binding = ReceivableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReceivableViewHolder(binding)
    }
}
