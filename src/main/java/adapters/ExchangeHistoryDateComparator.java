package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.ExchangeHistory;

import kotlin.comparisons.ComparisonsKt;

/**
 * {@link org.valdator.bangla.taka.converter.model.ExchangeHistory} comparator by insert date, newest first
 *
 */
public final class ExchangeHistoryDateComparator implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final ExchangeHistory left = (ExchangeHistory) leftSide;
    final ExchangeHistory right = (ExchangeHistory) rightSide;
    // Right is compared to left, so the newest insert date comes first.
    return ComparisonsKt.compareValues(right.getInsertDate(), left.getInsertDate());
  }
}
