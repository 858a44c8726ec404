/*
 * Factory for the converter-to-exchange-rate-dialog arguments. Passing null throws
 * IllegalArgumentException.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.ExchangeRate;

public abstract class ExchangeRateNavDirections {
  public static ExchangeRateNavArgs toExchangeRateDialog(ExchangeRate exchangeRate) {
    return new ExchangeRateNavArgs(exchangeRate);
  }
}
