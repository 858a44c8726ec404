package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import util.TextCollator;

/**
 * Employee sort order by name under TextCollator; other argument types throw ClassCastException.
 */
public final class EmployeeNameSortOrder implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
