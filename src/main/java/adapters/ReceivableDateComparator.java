package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Receivable;

import util.TextCollator;

public final class ReceivableDateComparator implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Receivable left = (Receivable) leftSide;
    final Receivable right = (Receivable) rightSide;
    // Right is compared to left, reversing TextCollator's order on receivable dates.
    return TextCollator.compare(right.getDate(), left.getDate());
  }
}
