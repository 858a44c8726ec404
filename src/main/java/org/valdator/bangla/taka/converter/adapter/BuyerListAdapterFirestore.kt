/*
 * Shows a paged Firestore query of Buyer documents in a RecyclerView, with one inflated
 * BuyerItemBinding row per item. The base paging adapter loads the pages and calls
 * onCreateViewHolder and then onBindViewHolder for each row. Binding fills in the name, phone and
 * address and stores the Buyer in the row's tag, so one shared click listener can read it back and
 * pass it to listener. Load errors and paging state changes are only logged.
 */
package org.valdator.bangla.taka.converter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.BuyerClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import fa.BuyerViewHolder
import org.valdator.bangla.taka.converter.model.Buyer
import ua.AppLog
import v9.BuyerItemBinding

class BuyerListAdapterFirestore(private val listener: BuyerClickListener?, options: FirestorePagingOptions<Buyer>) : FirestorePagingAdapter<Buyer, BuyerViewHolder>(options) {

    /**
     * One listener instance serves every row. It depends on onBindViewHolder having set the row
     * tag to a Buyer, because the cast throws for any other tag. When listener is null, a click
     * does nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        val buyer = v.tag as Buyer
        listener?.onBuyerClick(buyer)
    }

    override fun onError(e: Exception) {
        // The base adapter's own error handling runs before the exception is logged.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * This only logs. No loading, empty or error view is changed here.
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

    override fun onBindViewHolder(holder: BuyerViewHolder, i: Int, buyer: Buyer) {
        holder.nameText.text = buyer.name
        holder.phoneText.text = buyer.phone
        holder.addressText.text = buyer.address
        // The tag is rewritten on every bind because a recycled row may still hold an earlier
        // Buyer. The click listener reads the tag at click time, so it always gets the row's
        // current item.
        holder.binding.root.let {
            it.tag = buyer
            it.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyerViewHolder {
        // attachToParent is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params come from it.
        val binding = BuyerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BuyerViewHolder(binding)
    }

}
