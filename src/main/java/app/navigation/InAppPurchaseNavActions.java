/*
 * Factory for a navigation action that holds only the action id
 * R.id.action_nav_buyer_to_nav_in_app_purchase and carries no arguments. Each call returns a new
 * ActionOnlyNavDirections.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class InAppPurchaseNavActions {
  public static NavDirections toInAppPurchase() {
    return new ActionOnlyNavDirections(R.id.action_nav_buyer_to_nav_in_app_purchase);
  }
}
