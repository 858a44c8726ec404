/*
 * Reads a required, non-null Employee from a Bundle under the key "employee" and exposes it
 * through getEmployee. fromBundle checks four things in order: the key is present, the Employee
 * class is Parcelable or Serializable, the stored value can be cast, and the value is not null.
 * Any failure throws, and the private constructor is reached only from there, so every instance
 * holds an employee. Equality and hashing use only that employee.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Employee;

public class EmployeeArgs {
  private final HashMap arguments = new HashMap();

  private EmployeeArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EmployeeArgs fromBundle(Bundle bundle) {
    EmployeeArgs __result = new EmployeeArgs();
    // Installs this class's loader before reading, so that a parcelled Employee can be resolved
    // when bundle.get unmarshals it.
    bundle.setClassLoader(EmployeeArgs.class.getClassLoader());
    if (bundle.containsKey("employee")) {
      // The type check runs before the value is read, so an unsupported Employee class fails with
      // UnsupportedOperationException even when the stored value is null.
      if (!Parcelable.class.isAssignableFrom(Employee.class) && !Serializable.class.isAssignableFrom(Employee.class)) {
        throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type under "employee" makes this cast throw ClassCastException.
      Employee employee = (Employee) bundle.get("employee");
      if (employee == null) {
        throw new IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("employee", employee);
    } else {
      throw new IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    EmployeeArgs that = (EmployeeArgs) object;
    if (arguments.containsKey("employee") != that.arguments.containsKey("employee")) {
      return false;
    }
    if (getEmployee() != null ? !getEmployee().equals(that.getEmployee()) : that.getEmployee() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an employee hashCode of 7 gives 31 * 1 + 7 = 38; a null employee would give 31.
    result = 31 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EmployeeFragmentArgs{"
        + "employee=" + getEmployee()
        + "}";
  }
}
