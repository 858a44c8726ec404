package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;

/**
 * Two callbacks: one receives the chosen employee, the other asks for a new one.
 */
public interface EmployeeSelectionListener {
    void onEmployeeSelected(Employee employee);

    void onAddEmployee();
}
