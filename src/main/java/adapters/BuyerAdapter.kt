/*
 * Shows a searchable list of buyers and reports a tapped buyer to a BuyerCallback. The full set is
 * loaded once at construction into allBuyers, while buyers holds what is displayed. filter
 * rebuilds buyers from allBuyers and refreshes the whole list. Each row carries its Buyer in the
 * view tag, which the shared click listener reads back.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AnalyticsLogger
import app.ui.binding.BuyerItemBinding
import app.navigation.BuyerCallback
import org.valdator.bangla.taka.converter.model.Buyer
import app.persistence.BuyerBox
import app.holder.BuyerViewHolder
import java.util.ArrayList
import java.util.Locale

class BuyerAdapter(private val listener: BuyerCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var buyers: MutableList<Buyer>
    private var allBuyers: MutableList<Buyer>
    /**
     * One listener serves every row, and it logs an analytics event even when no callback was
     * given.
     */
    private val clickListener = View.OnClickListener { view ->
        AnalyticsLogger.logEvent("buyer_selected")
        val clickedBuyer = view.tag as Buyer
        listener?.onBuyerSelected(clickedBuyer)
    }

    /**
     * A whitespace-only query trims to empty, and since every string contains the empty string,
     * all buyers match. Names are compared lowercased, addresses case-insensitively and phones
     * with a plain contains.
     */
    fun filter(textToSearch: String) {
        buyers.clear()
        if (textToSearch.length == 0) {
            buyers.addAll(allBuyers)
        } else {
            val searchText = textToSearch.trim().lowercase(Locale.getDefault())
            for (buyerSaved in allBuyers) {                /* search by name, address, phone */
                if (buyerSaved.name.trim().lowercase(Locale.getDefault()).contains(searchText) ||
                        buyerSaved.address.contains(searchText, ignoreCase = true) ||
                        buyerSaved.phone.contains(searchText)) {
                    buyers.add(buyerSaved)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BuyerViewHolder
        bindBuyer(viewHolder, position)
    }

    fun bindBuyer(holder: BuyerViewHolder, position: Int) {
        val buyerRef = buyers[position]
        holder.nameView.text = buyerRef.name
        holder.mobileView.text = buyerRef.phone
        holder.addressView.text = buyerRef.address

        /*
         * attach the reference to the view for later reference on click callback
         */
        holder.binding.root.tag = buyerRef
        holder.binding.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BuyerViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = BuyerItemBinding.inflate(inflater, viewGroup, false)
        return BuyerViewHolder(binding)
    }

    override fun getItemCount(): Int = buyers.size

    /**
     * Each list is filled from its own BuyerBox.getAllBuyers() read and sorted by its own
     * comparator. The !! throws if that read returns null.
     */
    init {
        buyers = ArrayList()
        allBuyers = ArrayList()
        buyers.addAll(BuyerBox.getAllBuyers()?.sortedWith(BuyerNameComparator())?.toList()!!)
        allBuyers.addAll(BuyerBox.getAllBuyers()?.sortedWith(BuyerNameOrder())?.toList()!!)
    }
}
