package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import util.TextCollator;

/**
 * Sorts employees by TextCollator name order; non-Employee arguments throw ClassCastException.
 */
public final class EmployeeNameSorter implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
