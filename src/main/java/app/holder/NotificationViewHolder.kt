/*
 * Wraps one notification row, keeping its title and content text views from the binding for an
 * adapter to fill.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.NotificationItemBinding

class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val titleView: TextView = binding.titleText
    val contentView: TextView = binding.contentText

    /**
     * Both title and content are quoted, read at call time.
     */
    override fun toString(): String = "${super.toString()} '${titleView.text}' '${contentView.text}'"
}
