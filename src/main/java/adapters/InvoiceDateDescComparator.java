package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Invoice;

import kotlin.comparisons.ComparisonsKt;

public final class InvoiceDateDescComparator implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Invoice left = (Invoice) leftObj;
    final Invoice right = (Invoice) rightObj;
    // Arguments are swapped, so invoices come newest insert date first.
    return ComparisonsKt.compareValues(right.getInsertDate(), left.getInsertDate());
  }
}
