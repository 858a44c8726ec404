package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.ActivityLog
import org.valdator.bangla.taka.converter.model.ActivityLog_

object ActivityLogDao {
    /**
     * The box is resolved on first use of this object, from the shared box store.
     */
    private val box = BoxStoreHolder.getBoxStore().boxFor(ActivityLog::class.java)

    fun insert(activityLog: ActivityLog): Long = box.p(activityLog)

    fun save(activityLog: ActivityLog): Long = box.p(activityLog)

    /**
     * The start and end are millisecond bounds, usually one day's boundaries supplied by
     * ActivityLogService.
     */
    fun findByDateRange(start: Long, end: Long): ActivityLog? =
        box.s(
            ActivityLog_.activityDate.e(start).a(ActivityLog_.activityDate.g(end))
        )
            .b().t()

    fun listByDateRange(start: Long, end: Long): List<ActivityLog> =
        box.s(
            ActivityLog_.activityDate.e(start).a(ActivityLog_.activityDate.g(end))
        ).x(ActivityLog_.activityDate, 1).b().find()
}
