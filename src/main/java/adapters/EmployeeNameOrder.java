package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts employees by natural order of their names; non-Employee arguments throw
 * ClassCastException.
 */
public final class EmployeeNameOrder implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Employee left = (Employee) leftObj;
    final Employee right = (Employee) rightObj;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
