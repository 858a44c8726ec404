package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Invoice;

import util.TextCollator;

public final class InvoiceDateDescComparator implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Invoice left = (Invoice) leftObj;
    final Invoice right = (Invoice) rightObj;
    // Arguments are swapped, so invoices come in reverse of TextCollator's insert-date order.
    return TextCollator.compare(right.getInsertDate(), left.getInsertDate());
  }
}
