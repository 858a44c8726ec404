package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payable;

import kotlin.comparisons.ComparisonsKt;

public final class PayableDateOrder implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    Payable left = (Payable) leftObj;
    Payable right = (Payable) rightObj;
    // Right is compared to left, so the newest date comes first.
    return ComparisonsKt.compareValues(right.getDate(), left.getDate());
  }
}
