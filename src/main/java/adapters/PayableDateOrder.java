package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payable;

import util.TextCollator;

public final class PayableDateOrder implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    Payable left = (Payable) leftObj;
    Payable right = (Payable) rightObj;
    // Right is compared to left, reversing TextCollator's order on payable dates.
    return TextCollator.compare(right.getDate(), left.getDate());
  }
}
