/*
 * Saves and loads Subscription entities by id in ObjectBox.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Subscription

object SubscriptionBox {
    private val box: Box<Subscription> get() = BoxStoreHolder.getBoxStore().boxFor(
        Subscription::class.java
    )

    fun putSubscription(subscription: Subscription) {
        box.put(subscription)
    }

    fun findSubscription(id: Long): Subscription? {
        // Returns null when no subscription is stored under this id.
        return box[id]
    }
}
