/*
 * Holds the six views of one history row, taken once from its binding, so an adapter can fill the
 * from and to amounts, currencies and icons through the getters without finding them again.
 */
package adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryRowBinding

class HistoryViewHolder(private val binding: HistoryRowBinding) : RecyclerView.ViewHolder(binding.root) {
    private val fromAmountView: TextView
    private val fromCurrencyView: TextView
    private val toAmountView: TextView
    private val toCurrencyView: TextView
    private val fromImageView: ImageView
    private val toImageView: ImageView

    init {
        this.fromImageView = binding.fromAmountIcon
        this.fromAmountView = binding.fromAmount
        this.fromCurrencyView = binding.fromCurrency
        this.toAmountView = binding.toAmount
        this.toCurrencyView = binding.toCurrency
        this.toImageView = binding.toAmountIcon
    }

    /**
     * Appends the from-amount text to the default description, e.g. a row showing 100 gives the
     * base string followed by '100' in single quotes.
     */
    override fun toString(): String {
        return super.toString() + " '" + fromAmountView.getText() + "'"
    }

    fun getFromImage(): ImageView {
        return fromImageView
    }

    fun getToImage(): ImageView {
        return toImageView
    }

    fun getFromAmount(): TextView {
        return fromAmountView
    }

    fun getToAmount(): TextView {
        return toAmountView
    }

    fun getFromCurrency(): TextView {
        return fromCurrencyView
    }

    fun getToCurrency(): TextView {
        return toCurrencyView
    }
}
