/*
 * Lists paged Firestore Payable documents. Each row shows the creditor name, a date formatted by
 * DateHelper and the pending amount with the currency. The amount is always shown as a magnitude,
 * and its sign is carried only by the text colour. Each bind stores the Payable in the row tag for
 * the shared click listener, which forwards it to the optional listener. Errors and paging states
 * are only logged.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ba.PayableClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.CurrencyHelper
import ea.DateHelper
import fa.PayableViewHolder
import kotlin.math.abs
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payable
import ua.AppLog
import v9.PayableItemBinding

class PayableListAdapterFirestore(private val context: Context, private val listener: PayableClickListener?, options: FirestorePagingOptions<Payable>) : FirestorePagingAdapter<Payable, PayableViewHolder>(options) {

    /**
     * All rows share this listener. It casts the tag set in onBindViewHolder, so an untagged row
     * would make it throw.
     */
    private val clickListener = View.OnClickListener { v ->
        val payable = v.tag as Payable
        listener?.onPayableClick(payable)
    }

    override fun onError(e: Exception) {
        // The base handling runs first, then the exception is logged.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * Paging state changes are logged and have no other effect.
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

    override fun onBindViewHolder(holder: PayableViewHolder, position: Int, item: Payable) {
        holder.creditorNameText.text = item.creditorName
        holder.dateText.text = DateHelper.formatDate(item.date)
        // abs drops the sign, so pending values of 250 and -250 both display 250. Only the colour
        // chosen below tells them apart.
        holder.pendingText.text = context.getString(R.string.price_only, AmountFormatter.format(abs(item.pending)), CurrencyHelper.getCurrency(context))
        // Only a strictly positive pending value is red. Zero and negative values are green, so 0
        // shows as green. Both branches set a colour, so recycled rows do not keep the old one.
        if (item.pending > 0) {
            holder.pendingText.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.pendingText.setTextColor(ContextCompat.getColor(context, R.color.green))
        }
        holder.binding.let {
            val binding = it.root
            // The row is tagged on every bind so clicks report the Payable currently displayed.
            binding.tag = item
            binding.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayableViewHolder {
        val binding = PayableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayableViewHolder(binding)
    }

}
