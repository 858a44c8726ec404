package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.ExchangeHistory;

import util.TextCollator;

/**
 * {@link org.valdator.bangla.taka.converter.model.ExchangeHistory} comparator by insert date, newest first
 *
 */
public final class ExchangeHistoryDateComparator implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final ExchangeHistory left = (ExchangeHistory) leftSide;
    final ExchangeHistory right = (ExchangeHistory) rightSide;
    // Right is compared to left, reversing TextCollator's insert-date order; newest first holds
    // only if that order is chronological.
    return TextCollator.compare(right.getInsertDate(), left.getInsertDate());
  }
}
