/*
 * Keeps one activity log per calendar day and reports whether enough recent logs exist.
 * logActivity makes a new ActivityLog and asks normalizeDates for a stored log on the same day. It
 * then inserts the new log, or copies the new log's dates onto the stored one and saves that.
 * Reads and writes go through ActivityLogDao.
 */
package app.persistence

import app.billing.DateUtils
import org.valdator.bangla.taka.converter.model.ActivityLog

object ActivityLogService {
    /** Finds the stored log that falls on the same day as [activityLog]. */
    fun normalizeDates(activityLog: ActivityLog): ActivityLog? {
        val startOfDay = DateUtils.calendarFromMillis(activityLog.activityDate)
        DateUtils.setToStartOfDay(startOfDay)
        val endOfDay = DateUtils.calendarFromMillis(activityLog.activityDate)
        DateUtils.setToEndOfDay(endOfDay)
        return ActivityLogDao.findByDateRange(startOfDay.timeInMillis, endOfDay.timeInMillis)
    }

    /**
     * The window from recentLogs starts at the cleared time of ten days ago and ends at the end of
     * today. So ten logs can come from ten distinct days only if each day holds at most one.
     */
    fun hasEnoughLogs(): Boolean = recentLogs().size >= 10

    fun recentLogs(): List<ActivityLog> {
        val startOfDay = DateUtils.calendarFromMillis(
            DateUtils.currentTimeMillis() - DateUtils.daysToMillis(10L)
        )
        DateUtils.clearTimeOfDay(startOfDay)
        val endOfDay = DateUtils.now()
        DateUtils.setToEndOfDay(endOfDay)
        return ActivityLogDao.listByDateRange(
            startOfDay.timeInMillis,
            endOfDay.timeInMillis,
        )
    }

    fun logActivity() {
        val activityLog = ActivityLog()
        val existingAcitivtyLog = normalizeDates(activityLog)
        if (existingAcitivtyLog == null) {
            ActivityLogDao.insert(activityLog)
            return
        }
        // Updating the stored record keeps a single log for the day under its existing id.
        existingAcitivtyLog.activityDate = activityLog.activityDate
        existingAcitivtyLog.lastEditDate = activityLog.lastEditDate
        ActivityLogDao.save(existingAcitivtyLog)
    }
}
