/*
 * Callback that receives an ExchangeRate through its single method, onRateUpdated.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.ExchangeRate;

public interface ExchangeRateCallback {
  void onRateUpdated(ExchangeRate rate);
}
