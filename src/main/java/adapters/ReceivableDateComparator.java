package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Receivable;

import kotlin.comparisons.ComparisonsKt;

public final class ReceivableDateComparator implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Receivable left = (Receivable) leftSide;
    final Receivable right = (Receivable) rightSide;
    // Right is compared to left, so the newest date comes first.
    return ComparisonsKt.compareValues(right.getDate(), left.getDate());
  }
}
