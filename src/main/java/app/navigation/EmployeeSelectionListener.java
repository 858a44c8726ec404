package app.navigation;

import org.valdator.bangla.taka.converter.model.Employee;

/**
 * Two callbacks: one receives the chosen employee, the other reports dismissal.
 */
public interface EmployeeSelectionListener {
    void onEmployeeSelected2(Employee employee);

    void onDismissed();
}
