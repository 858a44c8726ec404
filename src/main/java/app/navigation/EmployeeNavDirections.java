/*
 * Single entry point that builds EmployeeNavArgs, which throws IllegalArgumentException for a null
 * employee.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;

public abstract class EmployeeNavDirections {
  public static EmployeeNavArgs toEmployee(Employee employee) {
    return new EmployeeNavArgs(employee);
  }
}
