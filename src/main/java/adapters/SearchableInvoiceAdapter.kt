/*
 * Shows invoices from InvoiceStore with a text filter, keeping two lists of the same Invoice
 * objects: allInvoices is the source for filtering and visibleInvoices is what rows bind to. At
 * construction visibleInvoices is sorted by InvoiceDateDescComparator and allInvoices by
 * InvoiceInsertDateOrder, so the first filter call, even with an empty query, can change the order
 * on screen. Binding sets a status label and colour from the payment type and due date. It also
 * tags the row so the shared listener can pass the tapped invoice to InvoiceCallback.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.CurrencyConverter
import app.billing.DateUtils
import app.holder.InvoiceViewHolder
import app.navigation.InvoiceCallback
import app.persistence.InvoiceStore
import app.ui.binding.InvoiceRowBinding
import app.util.Validators
import java.util.Locale
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Invoice

class SearchableInvoiceAdapter(
    private val context: Context,
    private val selectionListener: InvoiceCallback?
) : RecyclerView.Adapter<InvoiceViewHolder>() {

    private val visibleInvoices: MutableList<Invoice> = mutableListOf()
    private val allInvoices: MutableList<Invoice> = mutableListOf()
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        AnalyticsLogger.logEvent("invoice_selected")
        val invoice = view.tag as Invoice
        this@SearchableInvoiceAdapter.selectionListener?.onInvoiceSelected(invoice)
    }

    init {
        // getInvoices is called once per list; the `!!` makes construction throw if either call
        // returns null.
        visibleInvoices.addAll(
            InvoiceStore.getInvoices()?.sortedWith(InvoiceDateDescComparator())?.toMutableList()!!
        )
        allInvoices.addAll(
            InvoiceStore.getInvoices()?.sortedWith(InvoiceInsertDateOrder())?.toMutableList()!!
        )
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        bindInvoice(holder, position)
    }

    fun filter(query: String) {
        visibleInvoices.clear()
        // An empty query restores every invoice in allInvoices order. A query of only spaces is
        // not empty but trims to "", and every string contains "", so it also matches all.
        if (query.isEmpty()) {
            visibleInvoices.addAll(allInvoices)
        } else {
            val lowerCaseQuery = query.trim().lowercase(Locale.getDefault())
            for (invoice in allInvoices) {
                // Matches a case-insensitive substring of the trimmed name, or the digits of
                // totalPrice. For example, if totalPrice prints as 1250, the query "25" matches.
                if (invoice.name.trim().lowercase(Locale.getDefault()).contains(lowerCaseQuery) ||
                    invoice.totalPrice.toString().contains(lowerCaseQuery)
                ) {
                    visibleInvoices.add(invoice)
                }
            }
        }
        // The visible list is rebuilt from scratch, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun bindInvoice(holder: InvoiceViewHolder, position: Int) {
        val invoice = visibleInvoices[position]
        holder.nameView.text = invoice.name
        holder.dateView.text = context.getString(R.string.number_date, invoice.id, invoice.date)
        // A null due date is shown as an empty value inside the due-date text.
        holder.dueDateView.text = context.getString(R.string.due_date, invoice.dueDate ?: "")
        holder.itemsView.text = context.getString(R.string.total_items, invoice.totalItems)

        // Payment Status
        if (Validators.isBlank(invoice.paymentType) || invoice.paymentType == "UNKNOWN") {
            // A blank or "UNKNOWN" type hides the label with INVISIBLE, so it still takes up its
            // space in the row.
            holder.typeView.visibility = View.INVISIBLE
        } else {
            holder.typeView.visibility = View.VISIBLE
            holder.typeView.text = invoice.paymentType
        }

        // Text Color Logic
        if (invoice.paymentType == "PAID") {
            // PAID is checked first, so a paid invoice is never shown as overdue, whatever its due
            // date.
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.green))
        } else if (DateUtils.isInvoiceOverdue(invoice.dueDate)) {
            // An overdue invoice gets its label text replaced by the overdue string, overriding
            // the payment type set above.
            holder.typeView.text = context.getString(R.string.overdue)
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.text_color_default))
        }

        // Total Price Formatting
        val formattedTotal = CurrencyConverter.formatCentsAsString(
            AmountFormatter.getInvoiceTotal(invoice)
        )
        // The amount shown comes from AmountFormatter.getInvoiceTotal, while the filter matches
        // against totalPrice.
        holder.amountView.text = context.getString(
            R.string.price_only,
            formattedTotal,
            AppPreferences.getCurrencySymbol(context)
        )

        // Recycled rows need the tag reset on each bind, or a tap would report the previously
        // bound invoice.
        holder.binding.root.tag = invoice
        holder.binding.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val binding = InvoiceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return visibleInvoices.size
    }
}
