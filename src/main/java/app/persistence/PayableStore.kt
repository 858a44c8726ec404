/*
 * Keeps Payable entities in ObjectBox and answers questions over a date cutoff. All three date
 * queries filter with greater-or-equal on the same date field, so they cover the same payables.
 * findPendingByDate sorts by pending in descending order and calls find with offset 0 and a limit.
 * With the default limit of 5 and eight matches, only the five largest pending entries come back.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payable_

object PayableStore {
    /**
     * Renaming the JVM getter avoids a signature clash with getBox() below.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Payable::class.java)
    fun save(payable: Payable) {
        box.put(payable)
    }

    fun getBox(): Box<Payable> {
        return box
    }

    fun count() = box.count()

    fun getByFirestoreId(firestoreID: String): Payable? =
        box.query(Payable_.firestoreId.equal(firestoreID)).build().findFirst()

    /**
     * Returns the id that ObjectBox assigned, or the existing id when the payable already had one.
     */
    fun insert(payable: Payable): Long = box.put(payable)

    // Highest pending amounts first
    fun findPendingByDate(date: Long, maxResults: Long = 5L): List<Payable> =
        box.query()
            .greaterOrEqual(Payable_.date, date)
            .order(Payable_.pending, QueryBuilder.DESCENDING)
            .build()
            .find(0, maxResults)


    /**
     * Loads every payable into memory, with no date filter.
     */
    fun getAll(): MutableList<Payable> = box.all

    /**
     * Sums amount over payables dated at or after the given time; 0 when none match.
     */
    fun sumAmountByDate(date: Long): Long =
        box.query().greaterOrEqual(Payable_.date, date).build().property(Payable_.amount).sum()

    /**
     * Same date range as sumAmountByDate, summing pending instead.
     */
    fun sumPendingByDate(date: Long): Long =
        box.query().greaterOrEqual(Payable_.date, date).build().property(Payable_.pending).sum()

    fun remove(id: Long) {
        box.remove(id)
    }

}
