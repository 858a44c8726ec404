/*
 * Shows the items of one invoice, each with quantity, unit price, total and an image, and hands a
 * tapped item together with that invoice to an InvoiceActionListener. Items are copied and sorted
 * once at construction, so later changes to the invoice's item list do not show until a new
 * adapter is built. bindItem fills each row and stores the item in the row's tag for the shared
 * click listener.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DocumentManager
import com.bumptech.glide.Glide
import app.ui.binding.InvoiceItemRowBinding
import com.bumptech.glide.request.RequestOptions
import app.navigation.InvoiceActionListener
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem
import app.holder.InvoiceItemViewHolder

class InvoiceItemAdapter(private val context: Context, private val listener: InvoiceActionListener?, invoice: Invoice) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<InvoiceItem>
    /**
     * The invoice captured here is the constructor argument, so every tap reports the same
     * invoice. An analytics event is logged even when there is no listener.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        AnalyticsLogger.logEvent("inv_item_selected")
        val viewItem = v.tag as InvoiceItem
        listener?.onInvoiceItemChanged(viewItem, invoice)
    }

    init {
        items = ArrayList()
        items.addAll(invoice.invoiceItems.sortedWith(InvoiceItemNameComparator()).toList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InvoiceItemViewHolder
        bindItem(viewHolder, position)
    }

    fun bindItem(holder: InvoiceItemViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name
        holder.quantityView.text = context.getString(R.string.quantity, item.quantity)
        // Prices and the currency symbol are read again on every bind, so a changed preference
        // shows once rows are rebound.
        val unitPrice = AmountFormatter.formatCurrencyLocal(item.unitPrice)
        holder.unitPriceView.text = context.getString(R.string.unit_price, unitPrice, AppPreferences.getCurrencySymbol(context))
        holder.totalPriceView.text = context.getString(R.string.price_only, AmountFormatter.formatCurrencyLocal(item.totalPrice), AppPreferences.getCurrencySymbol(context))

        /*
         * load item image from its uri, otherwise fall back to a drawable
         */
        val invoiceItemImage = item.invoiceItemImageUri
        // A URI string that passes the check is loaded by Glide with a circle crop and a
        // placeholder shown while loading. Otherwise, items with id 1 or 2 get fixed drawables and
        // all others get the loading drawable, all circle-cropped.
        if (DocumentManager.isValidUriString(invoiceItemImage)) {
            val manager = Glide.with(context)
            // The !! throws if the value is null at this point.
            val imageUri = Uri.parse(invoiceItemImage!!)
            manager.load(imageUri)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_image_loading_orange)
                    .into(holder.imageView)
        } else if (item.id == 1L) {
            Glide.with(context)
                    .load(R.drawable.ic_mobile)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.imageView)
        } else if (item.id == 2L) {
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
        // The tag and listener are reset on each bind, so a reused row reports the item it now
        // shows.
        holder.binding.root.tag = item
        holder.binding.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InvoiceItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = InvoiceItemRowBinding.inflate(inflater, viewGroup, false)
        return InvoiceItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
}
