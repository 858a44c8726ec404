/*
 * Wraps one receivable row, keeping the debtor name, date and amount text views from the binding
 * for an adapter to fill.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ReceivableItemBinding

class ReceivableViewHolder(val binding: ReceivableItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val debtorNameView: TextView = binding.debtorNameView
    val dateView: TextView = binding.dateView
    val amountView: TextView = binding.amountView

    /**
     * Quotes debtor and amount; the date is left out.
     */
    override fun toString(): String = "${super.toString()} '${debtorNameView.text}' '${amountView.text}'"
}
