package app.navigation;

import g1.a_2;
import g1.e1_2;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * Holds static factories only; being abstract, it is never instantiated.
 */
public abstract class InventoryNavDirections2 {
    public static e1_2 toInAppPurchase() {
        return new a_2(R.id.action_nav_inventory_to_nav_in_app_purchase);
    }
}
