/*
 * Navigation action to the workday list that carries one required employee argument. The
 * package-private constructor stores the employee in a map under the key "employee". getArguments
 * later copies that value into a new Bundle, as a Parcelable or as a Serializable depending on
 * which interface Employee implements, and getActionId supplies the action resource id. Equality
 * and hashing combine the employee and the action id, so two actions with equal employees compare
 * equal.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Employee;

public class EmployeeToWorkdayListAction implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor rejects null, so the employee key
     * always holds a non-null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("employee")) {
            Employee employee = (Employee) arguments.get("employee");
            // Parcelable is checked first, and a null value also takes this branch because casting
            // null succeeds. If Employee implements neither interface, every call throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Employee.class) || employee == null) {
                __result.putParcelable("employee", (Parcelable) Parcelable.class.cast(employee));
            }
            else if (Serializable.class.isAssignableFrom(Employee.class)) {
                __result.putSerializable("employee", (Serializable) Serializable.class.cast(employee));
            } else {
                throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_employee_to_nav_workday_list;
    }

    @SuppressWarnings("unchecked")
    public Employee getEmployee() {
        return (Employee) arguments.get("employee");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EmployeeToWorkdayListAction that = (EmployeeToWorkdayListAction) object;
        // Key presence is compared first, then the values with null-safe equals, then the action
        // ids.
        if (arguments.containsKey("employee") != that.arguments.containsKey("employee")) {
            return false;
        }
        if (getEmployee() != null ? !getEmployee().equals(that.getEmployee()) : that.getEmployee() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-multiplier hash, for example employee hash 4 and action id 9 give
        // (31*1+4)*31+9 = 1094.
        result = 31 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavEmployeeToNavWorkdayList(actionId=" + getActionId() + "){"
                + "employee=" + getEmployee()
                + "}";
    }

    /**
     * EmployeeNavDirections2.toWorkdayList calls this constructor, so a null employee fails when
     * the action is built rather than when it is navigated.
     */
    EmployeeToWorkdayListAction(Employee employee) {
        if (employee == null) {
            throw new IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.");
        }
        arguments.put("employee", employee);
    }
}
