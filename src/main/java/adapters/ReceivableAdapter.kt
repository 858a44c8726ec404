/*
 * Shows each receivable's debtor name and pending amount, in the order of the list passed in, with
 * no refresh method or click handling. The list is read on every bind, and the amount is formatted
 * with AmountFormatter plus the AppPreferences currency symbol.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AppPreferences
import app.ui.binding.DebtorItemBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Receivable

class ReceivableAdapter(
    private val context: Context,
    private val receivables: List<Receivable>
) : RecyclerView.Adapter<ReceivableViewHolder>() {

    override fun onBindViewHolder(holder: ReceivableViewHolder, position: Int) {
        bindReceivable(holder, position)
    }

    fun bindReceivable(holder: ReceivableViewHolder, position: Int) {
        val receivable = receivables[position]
        holder.nameView.text = receivable.debtorName
        // Unlike SearchableReceivableAdapter, the pending value keeps its sign here because it
        // goes through formatCentsAsDecimal without Math.abs.
        holder.amountView.text = context.getString(
            R.string.price_only,
            AmountFormatter.formatCentsAsDecimal(receivable.pending),
            AppPreferences.getCurrencySymbol(context)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceivableViewHolder {
        val binding = DebtorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReceivableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return receivables.size
    }
}
