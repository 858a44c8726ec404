/*
 * Writes the departure message, with the workday's formatted exitTime, into the activity's scan
 * time view; call it on the main thread.
 */
package org.valdator.bangla.taka.converter.activity

import app.billing.DateUtils
import org.valdator.bangla.taka.converter.model.WorkDay

internal class UpdateDepartureLabel(private val activity: ContinuousCaptureActivity,
                           private val day: WorkDay) {

    suspend fun runWith() {
        activity.binding.scanEmployeeTime.text = activity.getString(R.string.register_departure, DateUtils.formatTime(day.exitTime))
    }
}
