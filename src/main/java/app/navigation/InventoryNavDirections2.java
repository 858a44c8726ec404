package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * Holds static factories only; being abstract, it is never instantiated.
 */
public abstract class InventoryNavDirections2 {
    public static NavDirections toInAppPurchase() {
        return new ActionOnlyNavDirections(R.id.action_nav_inventory_to_nav_in_app_purchase);
    }
}
