/*
 * Returns a WorkDay's employee ToOne. The workDays relation in Employee_ uses it as the side
 * linking each work day back to its employee.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.ToOneGetter;

/**
 * ToOne getters used by {@link Employee_}.
 */
class WorkDayEmployeeGetter implements ToOneGetter<WorkDay, Employee> {
    @Override
    public ToOne<Employee> getToOne(WorkDay entity) {
        return entity.employee;
    }
}
