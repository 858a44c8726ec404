package app.viewmodel

import androidx.lifecycle.ViewModel
import app.persistence.ActivityLogService
import org.valdator.bangla.taka.converter.model.ActivityLog

/**
 * The activity log entries for ActivityLogFragment: those of the last ten days, newest first.
 */
class ActivityLogViewModel : ViewModel() {

    fun getLogs(): List<ActivityLog> = ActivityLogService.recentLogs()
}
