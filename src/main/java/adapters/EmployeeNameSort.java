package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import util.TextCollator;

/**
 * Compares employees by name with TextCollator; passing any other type throws ClassCastException.
 */
public final class EmployeeNameSort implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
