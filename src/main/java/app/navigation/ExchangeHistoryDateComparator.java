/*
 * Compares two ExchangeHistory objects by insert date. Any other element type throws
 * ClassCastException at the casts.
 */
package app.navigation;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.ExchangeHistory;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders ExchangeHistory entries by insert date, oldest first.
 */
public final class ExchangeHistoryDateComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ExchangeHistory n1 = (ExchangeHistory)first;
      ExchangeHistory n2 = (ExchangeHistory)second;
      // compareValues places a null date before every non-null one and treats two nulls as equal.
      return ComparisonsKt.compareValues(n1.getInsertDate(), n2.getInsertDate());
   }
}
