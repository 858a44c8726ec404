/*
 * Holds one invoice summary row: the name, issue date, due date, item count, amount and type text
 * views, each read once from the binding for an adapter to set.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InvoiceRowBinding

class InvoiceViewHolder(val binding: InvoiceRowBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvInvoiceName
    val dateView: TextView = binding.tvInvoiceDate
    val dueDateView: TextView = binding.tvInvoiceDueDate
    val itemsView: TextView = binding.tvTotalInvoiceItems
    val amountView: TextView = binding.tvInvoiceAmount
    val typeView: TextView = binding.tvInvoiceType

    /**
     * The description names only the invoice.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
