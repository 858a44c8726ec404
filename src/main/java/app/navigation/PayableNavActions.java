/*
 * Factory that wraps a Payable in a new PayableNavArgs through that class's constructor.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Payable;

public abstract class PayableNavActions {
  public static PayableNavArgs toPayableDetail(
          Payable payable) {
    return new PayableNavArgs(payable);
  }
}
