/*
 * Holds one line-item row of an invoice, with name, quantity, unit price and total price text
 * views and an image view, all taken from the binding when the holder is created.
 */
package app.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InvoiceItemRowBinding

class InvoiceItemViewHolder(val binding: InvoiceItemRowBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvInvoiceItemName
    val quantityView: TextView = binding.tvInvoiceItemQuantity
    val unitPriceView: TextView = binding.tvInvoiceItemUnitPrice
    val totalPriceView: TextView = binding.tvInvoiceItemTotalPrice
    val imageView: ImageView = binding.imvInvoiceListItem

    /**
     * Only the item name is included.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
