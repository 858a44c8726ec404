/*
 * Wraps one payment row, keeping its amount and date text views from the binding.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PaymentItemBinding

class PaymentViewHolder(val binding: PaymentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val amountView: TextView = binding.paymentAmount
    val dateView: TextView = binding.paymentDate

    /**
     * Only the amount text is described.
     */
    override fun toString(): String = "${super.toString()} '${amountView.text}'"
}
