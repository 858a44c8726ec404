/*
 * Shows inventory items with sale price, purchase price, quantity and an image, and narrows them
 * by a search text. Two lists are kept: allInventories holds the full set loaded once at
 * construction, and filteredInventories holds what is displayed. filter rebuilds the second list
 * from the first. Each bound row carries its Inventory in the view tag, which the shared click
 * listener reads to pass the pick to the listener.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DocumentManager
import app.holder.InventoryViewHolder
import app.navigation.InventoryListener
import app.persistence.InventoryStore
import app.ui.binding.InventoryItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Inventory

class InventoryAdapter(
    private val context: Context,
    private val inventoryListener: InventoryListener?
) : RecyclerView.Adapter<InventoryViewHolder>() {
    /**
     * Rows on screen; the item count and binding read only this list.
     */
    private val filteredInventories: MutableList<Inventory> = mutableListOf()
    /**
     * Source for filter; no shown method changes it after construction.
     */
    private val allInventories: MutableList<Inventory> = mutableListOf()

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        AnalyticsLogger.logEvent("inventory_selected")

        val inventory = v.tag as Inventory
        inventoryListener?.onInventoryPicked(inventory)
    }

    /**
     * The store is read twice, and the two lists are sorted by InventoryNameComparator and
     * InventoryNameOrder respectively, so the first display order can differ from the order after
     * any filter call. A null from the store throws through !!.
     */
    init {
        filteredInventories.addAll(
            InventoryStore.getAll()?.sortedWith(InventoryNameComparator())?.toMutableList()!!
        )
        allInventories.addAll(
            InventoryStore.getAll()?.sortedWith(InventoryNameOrder())?.toMutableList()!!
        )
    }

    fun filter(text: String) {
        filteredInventories.clear()
        // Empty text restores every item. Whitespace-only text is not empty here, trims to an
        // empty pattern, and then matches every name, since any string contains the empty string.
        if (0 == text.length) {
            filteredInventories.addAll(allInventories)
        } else {
            val pattern = text.trim().lowercase(Locale.getDefault())
            for (item in allInventories) {
                val name = item.name.trim().lowercase(Locale.getDefault())
                // Matches without regard to case on the name, or on the unit price's toString; for
                // example, pattern 12 matches a price whose text is 1250.
                if (name.contains(pattern) || item.unitPrice.toString().contains(pattern)) {
                    filteredInventories.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredInventories.size

    override fun onBindViewHolder(holder: InventoryViewHolder, position: Int) = bindInventory(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryViewHolder = InventoryViewHolder(
        InventoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindInventory(holder: InventoryViewHolder, position: Int) {
        val inventory = filteredInventories[position]
        holder.nameView.text = inventory.name
        val formattedSales = AmountFormatter.formatCurrencyLocal(inventory.unitPrice)
        holder.priceView.text = context.getString(R.string.sale_price, formattedSales,
            AppPreferences.getCurrencySymbol(context)
        )
        holder.purchasePriceView.text = context.getString(R.string.purchase_price, AmountFormatter.formatCurrencyLocal(inventory.purchasePrice), AppPreferences.getCurrencySymbol(context))

        // Quantity below the preferred threshold is shown in red, while a quantity equal to it
        // stays default; with threshold 5, quantity 4 is red and 5 is not.
        if (inventory.quantity < AppPreferences.getInventoryThreshold(context)) {
            holder.quantityView.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.quantityView.setTextColor(ContextCompat.getColor(context, R.color.text_color_default))
        }
        holder.quantityView.text = context.getString(R.string.items, inventory.quantity)

        // Picks the image in order: a valid stored URI comes first. Otherwise ids 1 and 2 get
        // fixed mobile and laptop drawables, and any other item gets the loading drawable as its
        // image.
        if (DocumentManager.isValidUriString(inventory.inventoryImageUri)) {
            Glide.with(context)
                .load(Uri.parse(inventory.inventoryImageUri!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_image_loading_orange)
                .into(holder.imageView)
        } else if (1L == inventory.id) {
            Glide.with(context)
                .load(R.drawable.ic_mobile)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.imageView)
        } else if (2L == inventory.id) {
            Glide.with(context)
                .load(R.drawable.ic_laptop)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.imageView)
        } else {
            Glide.with(context)
                .load(R.drawable.ic_image_loading_orange)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.imageView)
        }

        holder.binding.root.apply {
            tag = inventory
            setOnClickListener(clickListener)
        }
    }
}
