package app.viewmodel

import androidx.lifecycle.ViewModel
import app.persistence.InvitationStore
import org.valdator.bangla.taka.converter.model.Invitation

/**
 * The invitations for InvitationFragment's list, read from the local store each time.
 */
class InvitationViewModel : ViewModel() {

    fun getInvitations(): List<Invitation> = InvitationStore.getAll()
}
