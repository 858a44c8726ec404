package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;
import org.valdator.bangla.taka.converter.model.WorkDay;

import app.common.ListType;

/**
 * Gets each recorded WorkDay with its Employee and ListType, or a reset.
 */
public interface PayrollListener {
  void       onWorkDayRecorded(final Employee employee, final WorkDay workDay, ListType listType);
  void       onReset();

}
