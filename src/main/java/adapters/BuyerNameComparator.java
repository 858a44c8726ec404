package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Buyer;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders buyers by name in natural order; non-Buyer arguments throw ClassCastException.
 */
public final class BuyerNameComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Buyer left = (Buyer) leftObj;
    final Buyer right = (Buyer) rightObj;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
