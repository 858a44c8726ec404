/*
 * Posts a sticky date-changed event for the day of the work day's entry time, so subscribers that
 * register later still receive it.
 */
package org.valdator.bangla.taka.converter.activity

import events.DateChangedEvent
import org.greenrobot.eventbus.EventBus
import org.valdator.bangla.taka.converter.model.WorkDay
import app.billing.DateUtils

internal object PostCreatedWorkDayEventCoroutine {

    fun runOnScope(workDay: WorkDay) {
        EventBus.getDefault().postSticky(DateChangedEvent(DateUtils.calendarFromMillis(workDay.entryTime)))
    }
}
