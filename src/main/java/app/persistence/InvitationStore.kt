/*
 * Thin access layer over the ObjectBox box of Invitation entities, used to add, delete, list,
 * count and find invitations by invitee email.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Invitation
import org.valdator.bangla.taka.converter.model.Invitation_

object InvitationStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Invitation::class.java)

    /**
     * insert and add both call put and return the stored id; ObjectBox assigns a new id when the
     * entity id is 0.
     */
    fun insert(invitation: Invitation): Long = box.put(invitation)

    fun add(invitation: Invitation): Long = box.put(invitation)

    fun remove(id: Long) {
        box.remove(id)
    }

    fun getAll(): MutableList<Invitation> = box.all

    fun count() = box.count()
    fun getByInviteeEmail(inviteeEmail: String): Invitation? =
        box.query(Invitation_.inviteeEmail.equal(inviteeEmail)).build().findFirst()
}
