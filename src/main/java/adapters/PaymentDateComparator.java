package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payment;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentDateComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    Payment left = (Payment) leftObj;
    Payment right = (Payment) rightObj;
    // Not swapped, unlike the other date comparators: payments keep the oldest date first.
    return ComparisonsKt.compareValues(left.getDate(), right.getDate());
  }
}
