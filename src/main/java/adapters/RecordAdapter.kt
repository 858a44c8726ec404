/*
 * Binds a sectioned list through the SuperSLiM LayoutManager. Header items show a date with
 * credit, debit and net totals, and ordinary items show one record, with each item pointing to its
 * section's first position. The caller owns the records list, and the adapter only reads it. The
 * adapter asks for more through listener.onRefresh near the end of the list until
 * setAllLoaded(true) is called. Tapping a record row hands its record to listener.onRecordSaved.
 * The currency symbol and paddings are read once at construction.
 */
package adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import app.billing.DocumentManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordListItem
import org.valdator.bangla.taka.converter.data.RecordTypes
import com.tonicartos.superslim.LayoutManager
import com.tonicartos.superslim.LinearSLM
import app.holder.TransactionViewHolder

class RecordAdapter(
    private val context: Context,
    private val records: ArrayList<RecordListItem>,
    private var recordTypes: RecordTypes?,
    private var allLoaded: Boolean,
    private val listener: RecordChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var currency: String? = null
    private val dateFormat: SimpleDateFormat
    private val topPadding: Int
    private val footerPadding: Int

    init {
        val resources = context.resources
        topPadding = resources.getDimensionPixelSize(R.dimen.record_list_top_bottom_padding)
        footerPadding = resources.getDimensionPixelSize(R.dimen.record_list_footer_padding)
        currency = AppPreferences.getCurrencySymbol(context)
        // Header titles show the date followed by the weekday name in the device's default locale.
        dateFormat = SimpleDateFormat("dd/MM/yyyy EEEE", Locale.getDefault())
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 selects the header layout in onCreateViewHolder, and type 0 selects the record
        // row layout.
        return if (records.get(position).isHeader) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRecord(holder as TransactionViewHolder, position)
    }

    fun bindRecord(viewHolder: TransactionViewHolder, position: Int) {
        val item = records.get(position)

        val itemView = viewHolder.itemView
        val layoutParams = LayoutManager.LayoutParams.from(itemView.layoutParams)
        if (item.isHeader) {
            viewHolder.titleView?.setText(dateFormat.format(item.date))
            // With credit 150.0 and debit -40.0, this shows "+150.0", the debit "40.0" and the sum
            // "110.0" in green. A sum of exactly 0 is also green. "%.1f" follows the default
            // locale, so the decimal mark may be a comma.
            viewHolder.creditView?.setText("+" + String.format("%.1f", item.credit) + " " + currency)
            viewHolder.debitView?.setText(
                String.format(
                    "%.1f",
                    abs(item.debit)
                ) + " " + currency
            )
            viewHolder.sumView?.setText(
                String.format(
                    "%.1f",
                    item.credit + item.debit
                ) + " " + currency
            )
            if (item.credit + item.debit >= 0) {
                viewHolder.sumView?.setTextColor(ContextCompat.getColor(context, R.color.green))
            } else {
                viewHolder.sumView?.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            layoutParams.headerDisplay = 17
            layoutParams.width = -1
            layoutParams.headerEndMarginIsAuto = true
            layoutParams.headerStartMarginIsAuto = true
        } else {
            // A type id with no name, or no RecordTypes set yet, leaves the type text blank.
            val typeName: String? = recordTypes?.getRecordTypeById(item.record.recordTypeId)
            viewHolder.typeView?.setText(if (TextUtils.isEmpty(typeName)) "" else typeName)

            // A file icon marks records that carry an invoice or an image
            if (DocumentManager.isValidUriString(item.record.urlInvoice) ||
                DocumentManager.isValidUriString(item.record.imageUrl)
            ) {
                viewHolder.typeView?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_file
                    ), null, null, null
                )
            } else {
                viewHolder.typeView!!.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            var amount: String
            if (item.record.isDeposite) {
                amount = "+" + String.format("%.1f", item.record.amount.toDouble())
            } else if (item.record.amount != "0" && item.record.amount != "") {
                amount =
                    "-" + String.format(
                        "%.1f",
                        item.record.amount.toDouble()
                    )
            } else {
                amount = String.format("%.1f", item.record.amount.ifEmpty { "0" }.toDouble())
            }
            viewHolder.amountView?.setText(amount)

            // The note reuses titleView, which headers use for the date, and it is set to GONE
            // when empty so it takes no space.
            if (!TextUtils.isEmpty(item.record.note)) {
                viewHolder.titleView?.setVisibility(View.VISIBLE)
                viewHolder.titleView?.text = " + " + item.record.note
            } else {
                viewHolder.titleView?.setVisibility(View.GONE)
                viewHolder.titleView?.text = ""
            }

            //in case of gain green, in case of loss red
            if (item.record.isDeposite) {
                viewHolder.amountView?.setTextColor(ContextCompat.getColor(context, R.color.green))
                viewHolder.currencyView!!.setTextColor(ContextCompat.getColor(context, R.color.green))
            } else {
                viewHolder.amountView?.setTextColor(ContextCompat.getColor(context, R.color.red))
                viewHolder.currencyView!!.setTextColor(ContextCompat.getColor(context, R.color.red))
            }

            // The last item gets only footerPadding at the bottom, and every other record row gets
            // only topPadding.
            if (!item.isHeader && position == itemCount - 1) {
                viewHolder.container!!.setPadding(0, 0, 0, footerPadding)
            } else {
                if (records.size > position + 1 && records.get(position + 1).isHeader) {
                    viewHolder.container!!.setPadding(0, topPadding, 0, 0)
                } else {
                    viewHolder.container!!.setPadding(0, topPadding, 0, 0)
                }
            }
            // The lambda captures this item, so each rebind of a recycled holder replaces the
            // handler with one for the new record.
            viewHolder.container!!.setOnClickListener { v: View? ->
                listener.onRecordSaved(
                    item.record
                )
            }
        }
        // Runs for headers and rows alike. Every item uses the linear section layout and names its
        // section's first position, which SuperSLiM uses to group items under their header.
        layoutParams.setSlm(LinearSLM.ID)
        layoutParams.setFirstPosition(item.sectionFirstPosition)

        itemView.setLayoutParams(layoutParams)
        // Ask for more records shortly before the end of the list is reached
        if (!allLoaded && position == itemCount - 5) {
            // Fires only when exactly position itemCount - 5 is bound, e.g. position 35 of 40. A
            // list with fewer than five items never reaches that position, so it never asks.
            listener.onRefresh()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view: View
        // Headers and rows share one holder class. bindRecord decides what to fill by
        // item.isHeader, which matches this viewType through getItemViewType.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_record_item_header, parent, false)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_record, parent, false)
        }
        val holder = TransactionViewHolder(context, view)
        return holder
    }

    /**
     * While this is true, binding never calls onRefresh.
     */
    fun setAllLoaded(allLoaded: Boolean) {
        this.allLoaded = allLoaded
    }

    /**
     * Does not redraw the list. New type names appear only as rows are next bound.
     */
    fun setRecordTypes(recordTypes: RecordTypes?) {
        this.recordTypes = recordTypes
    }

    override fun getItemCount(): Int {
        return records.size
    }
}
