/*
 * Wraps one payable row, keeping the creditor name, date and amount text views from the binding
 * for an adapter to fill.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PayableItemBinding

class PayableViewHolder(val binding: PayableItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val creditorNameView: TextView = binding.payableCreditorName
    val dateView: TextView = binding.payableDate
    val amountView: TextView = binding.payableAmount

    /**
     * Shows creditor and amount, leaving out the date.
     */
    override fun toString(): String = "${super.toString()} '${creditorNameView.text}' '${amountView.text}'"
}
