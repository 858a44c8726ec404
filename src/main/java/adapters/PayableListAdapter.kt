/*
 * Lists payables from PayableStore in a RecyclerView and filters them by creditor name. The
 * constructor loads the shown list and a full list that serves as the filter's source. filter
 * rebuilds the shown list from the full one and redraws. Each bound row carries its Payable as the
 * root view's tag, and the one shared click listener reads that tag to log the tap and notify the
 * listener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.ui.binding.PayableItemBinding
import java.util.Locale
import kotlin.math.abs
import app.navigation.PayableActionListener
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payable
import app.persistence.PayableStore
import app.holder.PayableViewHolder

class PayableListAdapter(private val context: Context, private val listener: PayableActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val allPayables = mutableListOf<Payable>()
    private val filteredPayables = mutableListOf<Payable>()
    private val clickListener: View.OnClickListener

    init {
        // The two lists come from separate store reads sorted by different comparators. The first
        // filter call therefore replaces the PayableDateOrder order with the PayableDateComparator
        // order. A null store result throws at !!.
        filteredPayables.addAll(PayableStore.getAll()?.sortedWith(PayableDateOrder())?.toMutableList()!!)
        allPayables.addAll(PayableStore.getAll()?.sortedWith(PayableDateComparator())?.toMutableList()!!)
        clickListener = View.OnClickListener { v: View ->
            AnalyticsLogger.logEvent("payable_selected")
            val payable = v.tag as Payable
            listener?.onPayableSelected(payable)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPayable(holder as PayableViewHolder, position)
    }

    fun bindPayable(viewHolder: PayableViewHolder, position: Int) {
        val payable = filteredPayables.get(position)
        viewHolder.creditorNameView.text = payable.creditorName
        viewHolder.dateView.text = DateUtils.formatDateMillis(payable.date)
        // Only the size of pending is printed, so -500 and 500 both pass 500 to the formatter. The
        // sign shows only through the colour below: red above zero, green at zero or below.
        val pending: String = context.getString(
            R.string.price_only,
            AmountFormatter.formatCurrencyLocal(abs(payable.pending)), AppPreferences.getCurrencySymbol(context)
        )
        viewHolder.amountView.text = pending
        if (payable.pending > 0L) {
            viewHolder.amountView.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            viewHolder.amountView.setTextColor(ContextCompat.getColor(context, R.color.green))
        }
        val itemLayoutView: View = viewHolder.binding.getRoot()
        itemLayoutView.tag = payable
        itemLayoutView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PayableItemBinding.inflate(inflater, parent, false)
        return PayableViewHolder(binding)
    }

    fun filter(text: String) {
        filteredPayables.clear()
        if (text.isEmpty()) {
            filteredPayables.addAll(allPayables)
        } else {
            // A filter made only of spaces trims to an empty key, which every creditor name
            // contains, so the whole list is shown.
            val key = text.trim().lowercase(Locale.getDefault())
            for (payable in allPayables) {
                if (payable.creditorName.trim().lowercase(Locale.getDefault()).contains(key)) {
                    filteredPayables.add(payable)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredPayables.size
    }
}
