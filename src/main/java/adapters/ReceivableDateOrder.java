package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Receivable;

import util.TextCollator;

public final class ReceivableDateOrder implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Receivable left = (Receivable) leftSide;
    final Receivable right = (Receivable) rightSide;
    // Arguments are swapped, so receivables come in reverse of TextCollator's date order.
    return TextCollator.compare(right.getDate(), left.getDate());
  }
}
