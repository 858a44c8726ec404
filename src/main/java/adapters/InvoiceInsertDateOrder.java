package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Invoice;

import util.TextCollator;

public final class InvoiceInsertDateOrder implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Invoice left = (Invoice) leftObj;
    final Invoice right = (Invoice) rightObj;
    // Right is compared to left, reversing TextCollator's order on invoice insert dates.
    return TextCollator.compare(right.getInsertDate(), left.getInsertDate());
  }
}
