/*
 * Caches the date and status text views of one activity-log row, taken once from its view binding,
 * for a RecyclerView adapter to fill.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemActivityLogBinding

class ActivityViewHolder(val binding: ItemActivityLogBinding) : RecyclerView.ViewHolder(binding.root) {

    val dateView: TextView = binding.tvActivityDate
    val statusView: TextView = binding.tvActivityStatus

    override fun toString(): String = "${super.toString()} '${dateView.text}' '${statusView.text}'"
}
