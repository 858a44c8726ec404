/*
 * Lists invitations by invitee email with a status text. The status is accepted when an
 * installation date is set, waiting when only a sent date is set, and not emailed otherwise. Each
 * row's Invitation is stored in its root tag, and no click listener is attached here.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.holder.InviteeViewHolder
import app.ui.binding.InviteeItemBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Invitation

class InvitationAdapter(
    private val context: Context,
    private val invitations: List<Invitation>
) : RecyclerView.Adapter<InviteeViewHolder>() {

    /**
     * The text colours of the first status view bound, kept so recycled rows can be reset after
     * being turned green.
     */
    private var defaultStatusColors: ColorStateList? = null

    override fun getItemCount(): Int = invitations.size

    override fun onBindViewHolder(holder: InviteeViewHolder, position: Int) = bindInvitation(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteeViewHolder = InviteeViewHolder(
        InviteeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindInvitation(holder: InviteeViewHolder, position: Int) {
        val invitation = invitations[position]
        holder.nameView.text = invitation.inviteeEmail
        holder.statusView.text = getStatusText(invitation, holder.statusView)

        holder.binding.root.tag = invitation
    }

    private fun getStatusText(invitation: Invitation, view: android.widget.TextView): String {
        val defaultColors = defaultStatusColors ?: view.textColors.also { defaultStatusColors = it }
        view.setTextColor(defaultColors)
        // A zero date counts as unset. installationDate is checked first, so an invitation with
        // both dates counts as accepted.
        if (0L != invitation.installationDate) {
            view.setTextColor(ContextCompat.getColor(context, R.color.green))

            return context.getString(R.string.accepted)
        } else if (0L != invitation.sentDate) {
            return context.getString(R.string.waiting)
        } else return context.getString(R.string.not_emailed)
    }
}
