/*
 * Shows receivables from ReceivableStore with a debtor-name filter, holding visibleReceivables for
 * binding and allReceivables as the filter source. The first list is sorted by
 * ReceivableDateComparator and the second by ReceivableDateOrder, so filtering shows the second
 * order. Amounts are shown without their sign, and the direction is shown only by colour. Rows use
 * app.holder's ReceivableViewHolder, and taps go through the row tag to ReceivableActionListener.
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
import app.holder.ReceivableViewHolder
import app.navigation.ReceivableActionListener
import app.persistence.ReceivableStore
import app.ui.binding.ReceivableItemBinding
import java.util.Locale
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Receivable

class SearchableReceivableAdapter(
    private val context: Context,
    private val receivableListener: ReceivableActionListener?
) : RecyclerView.Adapter<ReceivableViewHolder>() {

    private val visibleReceivables: MutableList<Receivable> = mutableListOf()
    private val allReceivables: MutableList<Receivable> = mutableListOf()
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        AnalyticsLogger.logEvent("recv_selected")
        val receivable = view.tag as Receivable
        receivableListener?.onReceivableSelected(receivable)
    }

    init {
        // The `!!` makes construction throw if ReceivableStore returns null for either list.
        visibleReceivables.addAll(
            ReceivableStore.getReceivables()?.sortedWith(ReceivableDateComparator())?.toMutableList()!!
        )
        allReceivables.addAll(
            ReceivableStore.getReceivables()?.sortedWith(ReceivableDateOrder())?.toMutableList()!!
        )
    }

    override fun onBindViewHolder(holder: ReceivableViewHolder, position: Int) {
        bindReceivable(holder, position)
    }

    fun filter(query: String) {
        visibleReceivables.clear()
        // An empty query restores all receivables in allReceivables order; a query of only spaces
        // trims to "" and also matches every entry.
        if (query.isEmpty()) {
            visibleReceivables.addAll(allReceivables)
        } else {
            val lowerCaseQuery = query.trim().lowercase(Locale.getDefault())
            for (receivable in allReceivables) {
                // Only the debtor name is searched. For example, the query " AB " becomes "ab" and
                // matches a name like "Cab Co".
                if (receivable.debtorName.trim().lowercase(Locale.getDefault())
                        .contains(lowerCaseQuery)
                ) {
                    visibleReceivables.add(receivable)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun bindReceivable(holder: ReceivableViewHolder, position: Int) {
        val receivable = visibleReceivables[position]
        holder.debtorNameView.text = receivable.debtorName
        holder.dateView.text = DateUtils.formatDateMillis(receivable.date)
        // Math.abs drops the sign, so pending -500 and 500 show the same text and only the colour
        // below tells them apart.
        holder.amountView.text = context.getString(
            R.string.price_only,
            AmountFormatter.formatCurrencyLocal(Math.abs(receivable.pending)),
            AppPreferences.getCurrencySymbol(context)
        )

        // A positive pending value is red; zero and negative values are green.
        if (receivable.pending > 0) {
            holder.amountView.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.amountView.setTextColor(ContextCompat.getColor(context, R.color.green))
        }

        holder.binding.root.tag = receivable
        // The listener reads the receivable from this tag, so it must be reset on every bind of a
        // recycled row.
        holder.binding.root.setOnClickListener(clickListener)
    }


    // Inflate the Receivable item layout with ViewBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceivableViewHolder {
        val binding = ReceivableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReceivableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return visibleReceivables.size
    }
}
