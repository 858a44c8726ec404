/*
 * Factory that wraps a Receivable in a new ReceivableOverviewToReceivableAction; that constructor
 * throws IllegalArgumentException on null.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Receivable;

public abstract class ReceivableNavActions {
  public static ReceivableOverviewToReceivableAction toReceivable(
          Receivable receivable) {
    return new ReceivableOverviewToReceivableAction(receivable);
  }
}
