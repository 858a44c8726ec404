/*
 * Stores Notification entities in ObjectBox and returns the ones to show for a locale, alongside
 * save, insert, delete and Firestore ID lookup.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Notification
import org.valdator.bangla.taka.converter.model.Notification_

object NotificationStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Notification::class.java)

    fun save(notification: Notification) {
        box.put(notification)
    }

    fun remove(id: Long) {
        box.remove(id)
    }

    fun insert(notification: Notification): Long = box.put(notification)

    fun getByFirestoreId(firestoreID: String): Notification? =
        box.query(Notification_.firestoreId.equal(firestoreID)).build().findFirst()

    /**
     * Both conditions must hold, so a hidden entry in the right locale is left out, and so is a
     * visible one in another locale.
     */
    fun findVisibleByLocale(locale: String): List<Notification> =
        box.query(Notification_.locale.equal(locale).and(Notification_.visible.equal(true))).build().find()

}
