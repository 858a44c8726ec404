package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;

public interface EmployeeCallback {
  /**
   * Reports a selected employee and edits to the name.
   */
  void onEmployeeSelected(Employee employee);
  void onNameChanged(String name);
}
