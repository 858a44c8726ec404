package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import kotlin.comparisons.ComparisonsKt;

/**
 * Ranks employees by natural order of names; non-Employee arguments throw ClassCastException.
 */
public final class EmployeeNameRanking implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Employee left = (Employee) leftSide;
    final Employee right = (Employee) rightSide;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
