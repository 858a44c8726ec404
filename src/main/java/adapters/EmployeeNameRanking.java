package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Employee;

import util.TextCollator;

/**
 * Ranks employees by TextCollator order of names; non-Employee arguments throw ClassCastException.
 */
public final class EmployeeNameRanking implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Employee left = (Employee) leftSide;
    final Employee right = (Employee) rightSide;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
