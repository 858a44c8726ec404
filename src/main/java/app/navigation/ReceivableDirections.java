/*
 * Static factories for navigation actions from the receivable screen. toPayment wraps both
 * objects, and toInAppPurchase returns an argument-free action with a fixed id.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

public abstract class ReceivableDirections {
  /**
   * A null receivable or payment makes the constructor throw IllegalArgumentException.
   */
  public static ReceivableToPaymentDirections toPayment(
      Receivable receivable, Payment payment) {
    return new ReceivableToPaymentDirections(receivable, payment);
  }

  public static NavDirections toInAppPurchase() {
    return new ActionOnlyNavDirections(R.id.action_nav_receivable_to_nav_in_app_purchase);
  }
}
