/*
 * Sets the capture screen's time text to the arrival string, with the time formatted by
 * DateUtils.formatTime.
 */
package org.valdator.bangla.taka.converter.activity

import app.billing.DateUtils

internal object ShowArrivalTextCoroutine {

    fun runOnScope(activity: ContinuousCaptureActivity, arrivalTime: Long) {
        activity.binding.scanEmployeeTime.text =
            activity.getString(R.string.register_arrival, DateUtils.formatTime(arrivalTime))
    }
}
