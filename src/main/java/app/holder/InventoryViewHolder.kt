/*
 * Holds one inventory row for a RecyclerView: the name, sale price, purchase price and quantity
 * text views plus an image view, all pulled from the binding at construction.
 */
package app.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InventoryItemBinding

class InventoryViewHolder(val binding: InventoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.inventoryName
    val priceView: TextView = binding.inventoryPrice
    val purchasePriceView: TextView = binding.inventoryPurchasePrice
    val quantityView: TextView = binding.inventoryQuantity
    val imageView: ImageView = binding.inventoryImage

    /**
     * Describes the holder by the name currently shown.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
