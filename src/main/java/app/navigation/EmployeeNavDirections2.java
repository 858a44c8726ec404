/*
 * Static factories for two actions that leave the employee screen: an action with no arguments to
 * in-app purchase, and a typed action that carries an employee to the workday list.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Employee;

public abstract class EmployeeNavDirections2 {
    public static NavDirections toInAppPurchase() {
        return new ActionOnlyNavDirections(R.id.action_nav_employee_to_nav_in_app_purchase);
    }

    public static EmployeeToWorkdayListAction toWorkdayList(Employee employee) {
        return new EmployeeToWorkdayListAction(employee);
    }
}
