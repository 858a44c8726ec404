/*
 * Factory for the navigation action from the account screen to in-app purchase; the action carries
 * no arguments.
 */
package app.navigation2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class NavAccountDirections {
    public static NavDirections toInAppPurchase() {
        return new ActionOnlyNavDirections(R.id.action_nav_account_to_nav_in_app_purchase);
    }
}
