package app.navigation;

import g1.a_2;
import g1.e1_2;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Employee;

/**
 * Static factories only; toWorkdayList throws IllegalArgumentException for a null employee.
 */
public abstract class EmployeeNavDirections2 {
    public static e1_2 toInAppPurchase() {
        return new a_2(R.id.action_nav_employee_to_nav_in_app_purchase);
    }

    public static EmployeeToWorkdayListAction toWorkdayList(Employee employee) {
        return new EmployeeToWorkdayListAction(employee);
    }
}
