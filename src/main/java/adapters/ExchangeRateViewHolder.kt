package adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RateRowBinding

/**
 * The binding is public because the adapter sets the root's tag and click listener.
 */
class ExchangeRateViewHolder(val binding: RateRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val amountFromView: TextView = binding.tv2AmntFrom
    val currencyFromView: TextView = binding.tv2CurrFrom
    val amountToView: TextView = binding.tv2AmntTo
    val currencyToView: TextView = binding.tv2CurrTo
    val flagView: ImageView = binding.imvERateAmountFrom

    /**
     * Adds the "from" amount text to the default text for logs.
     */
    override fun toString(): String {
        return "${super.toString()} '${amountFromView.text}'"
    }
}
