package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.InvoiceItem;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders invoice items by name in natural order; other argument types throw
 * ClassCastException.
 */
public final class InvoiceItemNameComparator implements Comparator {
  @Override
  public int compare(Object leftObj, Object rightObj) {
    InvoiceItem left = (InvoiceItem) leftObj;
    InvoiceItem right = (InvoiceItem) rightObj;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
