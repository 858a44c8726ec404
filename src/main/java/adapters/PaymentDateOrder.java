package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payment;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentDateOrder implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Payment left = (Payment) leftSide;
    final Payment right = (Payment) rightSide;
    // Left is compared to right, so payments keep the ascending date order.
    return ComparisonsKt.compareValues(left.getDate(), right.getDate());
  }
}
