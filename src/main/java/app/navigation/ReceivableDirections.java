package app.navigation;

import g1.a_2;
import g1.e1_2;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

/**
 * Static factories for the actions leaving the receivable screen.
 */
public abstract class ReceivableDirections {
  /**
   * Any null argument throws IllegalArgumentException from the constructor.
   */
  public static ReceivableToPaymentDirections toPayment(
      Receivable receivable, Payment payment) {
    return new ReceivableToPaymentDirections(receivable, payment);
  }

  /**
   * Built from the action id alone, with no arguments.
   */
  public static e1_2 toInAppPurchase() {
    return new a_2(R.id.action_nav_receivable_to_nav_in_app_purchase);
  }
}
