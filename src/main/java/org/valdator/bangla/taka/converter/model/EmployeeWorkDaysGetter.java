/*
 * Gives the workDays relation in Employee_ access to an employee's workDays list. This is the same
 * list EmployeeCursor.put applies after storing.
 */
package org.valdator.bangla.taka.converter.model;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

/**
 * ToMany getters used by {@link Employee_}.
 */
class EmployeeWorkDaysGetter implements ToManyGetter<Employee, WorkDay> {
    @Override
    public List<WorkDay> getToMany(Employee employee) {
        return employee.workDays;
    }
}
