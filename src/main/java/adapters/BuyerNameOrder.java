package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Buyer;

import util.TextCollator;

/**
 * Sorts buyers by TextCollator name order; other argument types throw ClassCastException.
 */
public final class BuyerNameOrder implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Buyer left = (Buyer) leftObj;
    final Buyer right = (Buyer) rightObj;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
