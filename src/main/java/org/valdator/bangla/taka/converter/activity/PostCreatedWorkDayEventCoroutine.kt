package org.valdator.bangla.taka.converter.activity

import event.DateChangedEvent
import ia.f_2
import org.valdator.bangla.taka.converter.model.WorkDay
import app.billing.DateUtils

internal object PostCreatedWorkDayEventCoroutine {

    fun runOnScope(workDay: WorkDay) {
        // Posts a DateChangedEvent for the workday's entry date; CreateWorkDayCoroutine calls this
        // on Main.
        f_2.c().l(DateChangedEvent(DateUtils.calendarFromMillis(workDay.entryTime)))
    }
}
