/*
 * Lists paged Firestore Inventory documents. Each row shows the name, the sale and purchase prices
 * with the currency from CurrencyHelper, a quantity coloured against a low-stock threshold, and an
 * image loaded through Glide. The supplied Context is used for string and colour resources,
 * currency and threshold lookup, and Glide. As in the other list adapters, the bound item is kept
 * in the row tag, and a shared click listener hands it to the optional listener. Errors and paging
 * states are only logged.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ba.InventoryClickListener
import com.bumptech.glide.Glide
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.CurrencyHelper
import ea.FileHelper
import fa.InventoryViewHolder
import j4.g_2
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Inventory
import ua.AppLog
import v9.InventoryItemBinding

class InventoryListAdapterFirestore(private val context: Context, private val listener: InventoryClickListener?, options: FirestorePagingOptions<Inventory>) : FirestorePagingAdapter<Inventory, InventoryViewHolder>(options) {

    /**
     * Shared by every row. It casts the tag that onBindViewHolder set, so it throws if a row was
     * never bound with an Inventory.
     */
    private val clickListener = View.OnClickListener { v ->
        val item = v.tag as Inventory
        listener?.onInventoryClick(item)
    }

    override fun onError(e: Exception) {
        // Runs the base adapter's error handling, then logs the exception.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * Paging state is only logged here.
     */
    override fun onLoadingStateChanged(state: LoadingState) {
        when (state) {
            LoadingState.LOADING_INITIAL -> AppLog.debug("LoadingState.LOADING_INITIAL")
            LoadingState.LOADING_MORE -> AppLog.debug("LoadingState.LOADING_MORE")
            LoadingState.LOADED -> AppLog.debug("LoadingState.LOADED")
            LoadingState.ERROR -> AppLog.debug("LoadingState.ERROR")
            LoadingState.FINISHED -> AppLog.debug("LoadingState.FINISHED")
        }
    }

    override fun onBindViewHolder(holder: InventoryViewHolder, i: Int, item: Inventory) {
        holder.nameText.text = item.name
        // The currency and the low-stock threshold are fetched from CurrencyHelper on every bind
        // and never cached. A changed setting therefore shows up the next time a row is bound.
        holder.salePriceText.text = context.getString(R.string.sale_price, AmountFormatter.format(item.unitPrice), CurrencyHelper.getCurrency(context))
        holder.purchasePriceText.text = context.getString(R.string.purchase_price, AmountFormatter.format(item.purchasePrice), CurrencyHelper.getCurrency(context))
        holder.quantityText.let {
            when {
                // The comparison is strictly less than. With a threshold of 5, a quantity of 4
                // turns red and a quantity of 5 keeps the default colour. Both branches set a
                // colour, so a recycled row never keeps red from an earlier item.
                item.quantity < CurrencyHelper.getLowStockThreshold(context) -> it.setTextColor(ContextCompat.getColor(context, R.color.red))
                else -> it.setTextColor(ContextCompat.getColor(context, R.color.text_color_default))
            }
            it.text = context.getString(R.string.items, item.quantity)
        }

        when {
            // When FileHelper.isNotEmpty accepts inventoryImageUri, the string is parsed as a Uri
            // and loaded. Otherwise the orange loading drawable itself is loaded. Either way the
            // ImageView is overwritten, so a recycled row does not keep a previous item's image.
            FileHelper.isNotEmpty(item.inventoryImageUri) -> Glide.with(context).load(Uri.parse(item.inventoryImageUri)).a(g_2.i0()).T(R.drawable.ic_image_loading_orange).into(holder.imageView)
            else -> Glide.with(context).load(R.drawable.ic_image_loading_orange).a(g_2.i0()).into(holder.imageView)
        }

        // The tag is reset on each bind so clicks report the item currently shown.
        holder.binding.root.let {
            it.tag = item
            it.setOnClickListener(clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryViewHolder {
        val binding = InventoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryViewHolder(binding)
    }

}
