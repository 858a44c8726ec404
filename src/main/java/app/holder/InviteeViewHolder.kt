/*
 * Wraps one invitee row, keeping its name and invitation-status text views from the binding.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InviteeItemBinding

class InviteeViewHolder(val binding: InviteeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.inviteeName
    val statusView: TextView = binding.invitationStatus

    /**
     * Quotes both name and status after the default description.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}' '${statusView.text}'"
}
