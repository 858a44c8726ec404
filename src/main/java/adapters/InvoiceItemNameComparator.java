package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.InvoiceItem;

import util.TextCollator;

/**
 * Orders invoice items by name through TextCollator; other argument types throw
 * ClassCastException.
 */
public final class InvoiceItemNameComparator implements Comparator {
  @Override
  public int compare(Object leftObj, Object rightObj) {
    InvoiceItem left = (InvoiceItem) leftObj;
    InvoiceItem right = (InvoiceItem) rightObj;
    return TextCollator.compare(left.getName(), right.getName());
  }
}
