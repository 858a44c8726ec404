/*
 * Sorts payables by date in descending order; a non-Payable argument throws ClassCastException.
 */
package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Payable;

import kotlin.comparisons.ComparisonsKt;

public final class PayableDateComparator implements Comparator {
  @Override
  public final int compare(Object leftObj, Object rightObj) {
    // Because compareValues puts null lowest and the arguments are swapped, payables with a null
    // date end up last.
    Payable left = (Payable) leftObj;
    Payable right = (Payable) rightObj;
    // Arguments are swapped, so the newest payable comes first.
    return ComparisonsKt.compareValues(right.getDate(), left.getDate());
  }
}
