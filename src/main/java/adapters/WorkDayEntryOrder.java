package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.WorkDay;

import util.TextCollator;

public final class WorkDayEntryOrder implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final WorkDay left = (WorkDay) leftSide;
    final WorkDay right = (WorkDay) rightSide;
    // Right is compared to left, reversing TextCollator's order on work-day entry times.
    return TextCollator.compare(right.getEntryTime(), left.getEntryTime());
  }
}
