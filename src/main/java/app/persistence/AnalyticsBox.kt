/*
 * Reads and writes the one Analytics record in ObjectBox; AnalyticsReporter fetches it, edits
 * fields and passes it back here to save.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Analytics

object AnalyticsBox {
    /**
     * A getter, not a stored field, so each call asks BoxStoreHolder's store for the box again and
     * the object caches nothing.
     */
    private val box: Box<Analytics> get() = BoxStoreHolder.getBoxStore().boxFor(
        Analytics::class.java
    )

    fun insertAnalytics(analytics: Analytics) {
        box.put(analytics)
    }

    /**
     * Same ObjectBox put as insertAnalytics; put updates when the object already has an id and
     * inserts when it has none.
     */
    fun updateAnalytics(analytics: Analytics) {
        box.put(analytics)
    }

    fun getAnalytics(): Analytics? {
        // Only the object with id 1 is looked up, and every reporter method creates a fresh record
        // whenever this returns null.
        return box[1]
    }
}
