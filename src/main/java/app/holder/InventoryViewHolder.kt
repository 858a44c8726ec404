package app.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InventoryItemBinding

/**
 * Holds one inventory row's views, looked up once from the binding so rebinding a recycled row
 * needs no lookups.
 */
class InventoryViewHolder(val binding: InventoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvInventoryName
    val priceView: TextView = binding.tvInventoryPrice
    val purchasePriceView: TextView = binding.tvInventoryPurchasePrice
    val quantityView: TextView = binding.tvInventoryQuantity
    val imageView: ImageView = binding.imvInventoryListItem

    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
