package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payment;

import util.TextCollator;

public final class PaymentDateComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    Payment left = (Payment) leftObj;
    Payment right = (Payment) rightObj;
    // Not swapped, unlike the other date comparators: payments keep TextCollator's date order.
    return TextCollator.compare(left.getDate(), right.getDate());
  }
}
