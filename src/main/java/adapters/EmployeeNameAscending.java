package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import kotlin.comparisons.ComparisonsKt;

/**
 * Ascending employee order by name in natural order; other argument types throw
 * ClassCastException.
 */
public final class EmployeeNameAscending implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
