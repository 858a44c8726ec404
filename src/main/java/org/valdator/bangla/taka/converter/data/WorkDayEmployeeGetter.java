/*
 * Returns the WorkDay's own employee ToOne field, which the employee link in WorkDay_ uses to
 * reach the relation.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.relation.ToOne;

import z5.i_2;

class WorkDayEmployeeGetter implements i_2<WorkDay, Employee> {

    @Override
    public ToOne<Employee> getToOne(WorkDay entity) {
        return entity.employee;
    }
}
