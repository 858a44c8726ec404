/*
 * Shows each payable's creditor name and pending amount, in the order of the list passed in. The
 * list is kept as given and read on every bind, and the adapter has no refresh method or click
 * handling. The amount text is built from AmountFormatter and the currency symbol from
 * AppPreferences.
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
import org.valdator.bangla.taka.converter.model.Payable

class PayableOverviewAdapter(
    private val context: Context,
    private val payables: List<Payable>
) : RecyclerView.Adapter<PayableViewHolder>() {

    override fun onBindViewHolder(holder: PayableViewHolder, position: Int) {
        bindPayable(holder, position)
    }

    fun bindPayable(holder: PayableViewHolder, position: Int) {
        val payable = payables[position]
        holder.nameView.text = payable.creditorName
        // R.string.price_only takes the formatted amount first and the symbol second; the symbol
        // is read on every bind, so a changed preference shows once rows rebind.
        holder.amountView.text = context.getString(
            R.string.price_only,
            AmountFormatter.formatCentsAsDecimal(payable.pending),
            AppPreferences.getCurrencySymbol(context)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayableViewHolder {
        // Payables use the DebtorItemBinding row layout, the same one ReceivableAdapter inflates.
        val binding = DebtorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return payables.size
    }
}
