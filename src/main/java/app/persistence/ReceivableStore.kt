/*
 * Keeps Receivable entities in ObjectBox and answers questions over a date cutoff. The date
 * queries all filter with greater-or-equal on the same date field. findPendingByDate orders by
 * pending, largest first, and calls find with offset 0 and a limit that defaults to 5. So if three
 * receivables match and the limit is 5, all three come back, largest pending first.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.valdator.bangla.taka.converter.model.Receivable
import org.valdator.bangla.taka.converter.model.Receivable_

object ReceivableStore {
    /**
     * Renaming the JVM getter avoids a signature clash with getBox() below.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Receivable::class.java)
    fun save(receivable: Receivable) {
        box.put(receivable)
    }

    fun getBox(): Box<Receivable> {
        return box
    }

    fun getByFirestoreId(firestoreID: String): Receivable? =
        box.query(Receivable_.firestoreId.equal(firestoreID)).build().findFirst()

    /**
     * Returns the id that ObjectBox assigned, or the existing id when the receivable already had
     * one.
     */
    fun insert(receivable: Receivable): Long = box.put(receivable)

    // Highest pending amounts first
    fun findPendingByDate(date: Long, maxResults: Long = 5L): List<Receivable> =
        box.query()
            .greaterOrEqual(Receivable_.date, date)
            .order(Receivable_.pending, QueryBuilder.DESCENDING)
            .build()
            .find(0, maxResults)


    /**
     * Loads every receivable into memory, with no date filter.
     */
    fun getReceivables(): MutableList<Receivable> = box.all

    /**
     * Sums pending over receivables dated at or after the given time; 0 when none match.
     */
    fun sumPendingByDate(date: Long): Long =
        box.query().greaterOrEqual(Receivable_.date, date).build().property(Receivable_.pending).sum()

    /**
     * Same date range, summing amount instead of pending.
     */
    fun sumAmountByDate(date: Long): Long =
        box.query().greaterOrEqual(Receivable_.date, date).build().property(Receivable_.amount).sum()

    fun remove(id: Long) {
        box.remove(id)
    }

    fun count() = box.count()

}
