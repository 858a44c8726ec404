/*
 * Sorts invoices by insert date with the newest first; a non-Invoice argument throws
 * ClassCastException at the cast.
 */
package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Invoice;

import kotlin.comparisons.ComparisonsKt;

public final class InvoiceInsertDateOrder implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    // compareValues ranks null below any date, so with the swap, invoices without an insert date
    // sort last.
    final Invoice left = (Invoice) leftObj;
    final Invoice right = (Invoice) rightObj;
    // Right is compared to left, newest insert date first.
    return ComparisonsKt.compareValues(right.getInsertDate(), left.getInsertDate());
  }
}
