package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;

public interface EmployeeCallback {
  /**
   * Opens the employee's work days; also reports edits to the name.
   */
  void onShowWorkDays(Employee employee);
  void onNameChanged(String name);
}
