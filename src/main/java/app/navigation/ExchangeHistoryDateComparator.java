package app.navigation;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.ExchangeHistory;

import comparison.TextCollator;

/**
 * Orders ExchangeHistory entries by insert date, compared through TextCollator the same way as
 * names.
 */
public final class ExchangeHistoryDateComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ExchangeHistory n1 = (ExchangeHistory)first;
      ExchangeHistory n2 = (ExchangeHistory)second;
      return TextCollator.compare(n1.getInsertDate(), n2.getInsertDate());
   }
}
