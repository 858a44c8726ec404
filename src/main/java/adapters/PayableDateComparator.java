package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payable;

import util.TextCollator;

public final class PayableDateComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    Payable left = (Payable) leftObj;
    Payable right = (Payable) rightObj;
    // Arguments are swapped, so payables come in reverse of TextCollator's date order.
    return TextCollator.compare(right.getDate(), left.getDate());
  }
}
