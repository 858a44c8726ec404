package app.navigation2;

import app.navigation.ActionDirection;
import app.navigation.Directions;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * Factory for the account screen's navigation action; this action carries no arguments.
 */
public abstract class NavAccountDirections {
    public static Directions toInAppPurchase() {
        return new ActionDirection(R.id.action_nav_account_to_nav_in_app_purchase);
    }
}
