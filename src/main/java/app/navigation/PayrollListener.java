package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;
import org.valdator.bangla.taka.converter.model.WorkDay;

import org.valdator.bangla.taka.converter.enums.PresenceListType;

/**
 * Gets each recorded WorkDay with its Employee and ListType, or a badge-scan request.
 */
public interface PayrollListener {
  void       onWorkDayRecorded(final Employee employee, final WorkDay workDay, PresenceListType listType);
  void       onScanBadgeRequested();

}
