/*
 * Supplies spinner rows that pair a label from items with a time text from subItems at the same
 * index. Inflated rows are reused through a view holder stored in the row's tag. The row count
 * follows items only, so subItems must be at least as long. Only the row at index 4 shows an edit
 * button; when the host is a ConverterActivity, tapping it opens the record filter.
 * updateLastSubItem rewrites the final time text and redraws every row.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.billing.AnalyticsLogger
import app.holder.DateIntervalViewHolder
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R

class DateIntervalSpinnerAdapter(
    private val activity: Activity,
    private val items: List<String>,
    private val subItems: MutableList<String>
) : android.widget.BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: android.view.View?, viewGroup: ViewGroup): android.view.View {
        var viewHolder: DateIntervalViewHolder

        var rowView = convertView
        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // its holder in tag, which is read back below in both cases.
        if (null == rowView) {
            viewHolder = DateIntervalViewHolder()
            val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = inflater.inflate(R.layout.spinner_interval, null)

            viewHolder.apply {
                this.intervalView =
                    rowView.findViewById<android.view.View>(R.id.tvInterval) as android.widget.TextView
                this.intervalTimeView =
                    rowView.findViewById<android.view.View>(R.id.tvIntervalTime) as android.widget.TextView
                this.editFilterButton =
                    rowView.findViewById<android.view.View>(R.id.btnEditFilter) as android.widget.ImageView
            }

            rowView.tag = viewHolder
        }

        viewHolder = rowView!!.tag as DateIntervalViewHolder

        viewHolder.intervalView!!.text = items[position]
        viewHolder.intervalTimeView!!.text = subItems[position]

        // only the item at position 4 shows the edit filter button
        if (position == 4) {
            viewHolder.editFilterButton?.visibility = android.view.View.VISIBLE
            // The listener is attached on each bind of position 4; when that row is recycled for
            // another position, the button is hidden rather than cleared.
            viewHolder.editFilterButton?.setOnClickListener {
                AnalyticsLogger.logEvent("spinner_edit_filter_clicked")
                if (activity is ConverterActivity) {
                    activity.openRecordFilter()
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so all rows keep the same
            // layout.
            viewHolder.editFilterButton?.visibility = android.view.View.INVISIBLE
        }

        return rowView
    }

    /**
     * Replaces the text at the last index; an empty subItems list gives index -1 and throws.
     */
    fun updateLastSubItem(updatedString: String) {
        subItems[subItems.size - 1] = updatedString
        notifyDataSetChanged()
    }
}
