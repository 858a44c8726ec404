/*
 * Sorts work days by entry time, newest first; a non-WorkDay argument throws ClassCastException.
 */
package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.WorkDay;

import kotlin.comparisons.ComparisonsKt;

public final class WorkDayEntryOrder implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    // A null entry time is lowest for compareValues, so with the swap those work days sort last.
    final WorkDay left = (WorkDay) leftSide;
    final WorkDay right = (WorkDay) rightSide;
    // Right is compared to left, newest entry first.
    return ComparisonsKt.compareValues(right.getEntryTime(), left.getEntryTime());
  }
}
