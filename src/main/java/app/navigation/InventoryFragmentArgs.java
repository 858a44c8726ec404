/*
 * Reads the required inventory argument from a fragment's Bundle into a typed holder. The
 * constructor is private, so instances come from fromBundle, which returns a holder with a
 * present, non-null inventory or else throws. getInventory reads the stored value back, and
 * equals, hashCode and toString compare and print by that value.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Inventory;

public class InventoryFragmentArgs {
    /**
     * Raw map from argument name to value; after fromBundle returns it holds the inventory key
     * with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private InventoryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static InventoryFragmentArgs fromBundle(Bundle bundle) {
        InventoryFragmentArgs __result = new InventoryFragmentArgs();
        // The class loader is set before any read so the Bundle can rebuild the app's model
        // objects when it unmarshals them.
        bundle.setClassLoader(InventoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("inventory")) {
            // The type check runs before the read; an Inventory that is neither Parcelable nor
            // Serializable throws UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(Inventory.class) || Serializable.class.isAssignableFrom(Inventory.class)) {
                Inventory inventory = (Inventory) bundle.get("inventory");
                if (inventory == null) {
                    throw new IllegalArgumentException("Argument \"inventory\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("inventory", inventory);
                }
            } else {
                throw new UnsupportedOperationException(Inventory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key fails here because there is no default value to fall back on.
            throw new IllegalArgumentException("Required argument \"inventory\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Inventory getInventory() {
        return (Inventory) arguments.get("inventory");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InventoryFragmentArgs that = (InventoryFragmentArgs) object;
        if (arguments.containsKey("inventory") != that.arguments.containsKey("inventory")) {
            return false;
        }
        if (getInventory() != null ? !getInventory().equals(that.getInventory()) : that.getInventory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getInventory() != null ? getInventory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InventoryFragmentArgs{"
                + "inventory=" + getInventory()
                + "}";
    }
}
