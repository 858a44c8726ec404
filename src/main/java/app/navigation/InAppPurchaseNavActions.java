package app.navigation;

import g1.a_2;
import g1.e1_2;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class InAppPurchaseNavActions {
  /**
   * Builds an argument-free action from the buyer-to-in-app-purchase action id.
   */
  public static e1_2 toInAppPurchase() {
    return new a_2(R.id.action_nav_buyer_to_nav_in_app_purchase);
  }
}
