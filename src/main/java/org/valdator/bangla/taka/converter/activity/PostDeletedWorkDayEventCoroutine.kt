package org.valdator.bangla.taka.converter.activity

import event.DateChangedEvent
import ia.f_2
import org.valdator.bangla.taka.converter.model.WorkDay
import app.billing.DateUtils

internal object PostDeletedWorkDayEventCoroutine {

    fun runOnScope(workDay: WorkDay) {
        // Posts the same event as creation, for the removed workday's entry date.
        f_2.c().l(DateChangedEvent(DateUtils.calendarFromMillis(workDay.entryTime)))
    }
}
