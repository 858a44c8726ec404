/*
 * Carries one required Employee for the navigation action from the employees list to a single
 * employee. The constructor checks the value and stores it in a string-keyed map. getArguments
 * later copies it into a Bundle under the same key, choosing Parcelable or Serializable storage
 * from Employee's declared type. equals, hashCode and toString read the value back through
 * getEmployee, together with the fixed action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Employee;

public class EmployeeNavArgs implements NavDirections {
  /**
   * Keyed by argument name. The only key is "employee", set once in the constructor, so it is
   * never missing after construction.
   */
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  EmployeeNavArgs(Employee employee) {
    if (employee == null) {
      throw new IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.");
    }
    this.values.put("employee", employee);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("employee")) {
      Employee employee = (Employee) this.values.get("employee");
      // The check is on the class, not the instance, so every call takes the same branch. A null
      // value would go through putParcelable, but the constructor keeps null from being stored.
      if (Parcelable.class.isAssignableFrom(Employee.class) || employee == null) {
        __result.putParcelable("employee", Parcelable.class.cast(employee));
      } else if (Serializable.class.isAssignableFrom(Employee.class)) {
        __result.putSerializable("employee", Serializable.class.cast(employee));
      } else {
        throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_employees_to_nav_employee;
  }

  @SuppressWarnings("unchecked")
  public Employee getEmployee() {
    return (Employee) this.values.get("employee");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EmployeeNavArgs that = (EmployeeNavArgs) object;
    if (this.values.containsKey("employee") != that.values.containsKey("employee")) {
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
    result = 31 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavEmployeesToNavEmployee(actionId=" + getActionId() + "){"
        + "employee=" + getEmployee()
        + "}";
  }
}
