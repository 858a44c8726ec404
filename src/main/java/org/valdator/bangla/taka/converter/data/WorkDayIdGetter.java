/*
 * Reads a WorkDay's id; WorkDayCursor.getId and WorkDay_.getIdGetter share one instance.
 */
package org.valdator.bangla.taka.converter.data;

import z5.c_2;

final class WorkDayIdGetter implements c_2<WorkDay> {
    @Override
    public long getId(WorkDay object) {
        return object.getId();
    }
}
