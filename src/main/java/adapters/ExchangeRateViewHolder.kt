/*
 * Holds the views of one rate row, read from RateRowBinding once at construction; the binding
 * stays public because the adapter sets the tag and click listener on its root.
 */
package adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RateRowBinding

class ExchangeRateViewHolder(val binding: RateRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val amountFromView: TextView = binding.fromAmount
    val currencyFromView: TextView = binding.fromCurrency
    val amountToView: TextView = binding.toAmount
    val currencyToView: TextView = binding.toCurrency
    val flagView: ImageView = binding.fromAmountIcon

    override fun toString(): String {
        return "${super.toString()} '${amountFromView.text}'"
    }
}
