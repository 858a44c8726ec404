package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders employees by name in natural order; any non-Employee argument throws
 * ClassCastException.
 */
public final class EmployeeNameComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
