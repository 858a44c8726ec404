/*
 * Reads and writes ActivityLog records in the shared box store. Both range queries match logs
 * whose activityDate lies between start and end, with both ends included.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.query.QueryBuilder
import org.valdator.bangla.taka.converter.model.ActivityLog
import org.valdator.bangla.taka.converter.model.ActivityLog_

object ActivityLogDao {
    /**
     * The box is looked up in the shared box store on each use.
     */
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(ActivityLog::class.java)

    fun insert(activityLog: ActivityLog): Long = box.put(activityLog)

    fun save(activityLog: ActivityLog): Long = box.put(activityLog)

    /**
     * No order is set, so when several logs match, the store decides which one comes back. Returns
     * null when none match.
     */
    fun findByDateRange(start: Long, end: Long): ActivityLog? =
        box.query(
            ActivityLog_.activityDate.greaterOrEqual(start).and(ActivityLog_.activityDate.lessOrEqual(end))
        )
            .build().findFirst()

    fun listByDateRange(start: Long, end: Long): List<ActivityLog> =
        box.query(
            ActivityLog_.activityDate.greaterOrEqual(start).and(ActivityLog_.activityDate.lessOrEqual(end))
        ).order(ActivityLog_.activityDate, QueryBuilder.DESCENDING).build().find()
}
