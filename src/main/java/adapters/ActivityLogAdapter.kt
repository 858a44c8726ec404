/*
 * Binds a list of ActivityLog entries to RecyclerView rows: onCreateViewHolder inflates an item
 * binding into an ActivityViewHolder, and bindLog fills it for each position. Every row gets the
 * same status string, and only the formatted date differs.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.DateUtils
import app.ui.binding.ItemActivityLogBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ActivityLog
import app.holder.ActivityViewHolder

class ActivityLogAdapter(private val context: Context, private val logs: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ActivityViewHolder
        bindLog(viewHolder, position)
    }

    /**
     * Casts the element at position to ActivityLog, so a list holding other types throws. The log
     * is also stored as the root view's tag.
     */
    fun bindLog(holder: ActivityViewHolder, position: Int) {
        val log = logs[position] as ActivityLog
        val dateTime = DateUtils.formatDateTime(log.activityDate)
        holder.dateView.text = dateTime
        holder.statusView.text = context.getString(R.string.used_bookkeeper)
        holder.binding.root.tag = log
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ActivityViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ItemActivityLogBinding.inflate(inflater, viewGroup, false)
        return ActivityViewHolder(binding)
    }

    override fun getItemCount(): Int = logs.size
}
