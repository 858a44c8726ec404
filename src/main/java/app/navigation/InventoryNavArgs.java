/*
 * Packs a required Inventory for the navigation from the inventory list to one inventory.
 * Construction validates and stores the value. getArguments, equals, hashCode and toString all
 * read it from the same map, so the Bundle key "inventory" and the map key must stay the same.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Inventory;

public class InventoryNavArgs implements NavDirections {
  /**
   * Populated once in the constructor and never changed afterwards, since no method writes to it.
   */
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  InventoryNavArgs(Inventory inventory) {
    if (inventory == null) {
      throw new IllegalArgumentException("Argument \"inventory\" is marked as non-null but was passed a null value.");
    }
    this.values.put("inventory", inventory);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("inventory")) {
      Inventory inventory = (Inventory) this.values.get("inventory");
      // The null test matters only if the map held null. In that case putParcelable is used
      // regardless of which interfaces Inventory implements.
      if (Parcelable.class.isAssignableFrom(Inventory.class) || inventory == null) {
        __result.putParcelable("inventory", Parcelable.class.cast(inventory));
      } else if (Serializable.class.isAssignableFrom(Inventory.class)) {
        __result.putSerializable("inventory", Serializable.class.cast(inventory));
      } else {
        throw new UnsupportedOperationException(Inventory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_inventories_to_nav_inventory;
  }

  @SuppressWarnings("unchecked")
  public Inventory getInventory() {
    return (Inventory) this.values.get("inventory");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InventoryNavArgs that = (InventoryNavArgs) object;
    if (this.values.containsKey("inventory") != that.values.containsKey("inventory")) {
      return false;
    }
    // Two instances with equal inventories are equal. The action id check below always passes for
    // two instances of this class, because the id is a constant.
    if (getInventory() != null ? !getInventory().equals(that.getInventory()) : that.getInventory() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an inventory hash of 10 gives 31 + 10 = 41, and then 41 * 31 + action id.
    result = 31 * result + (getInventory() != null ? getInventory().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavInventoriesToNavInventory(actionId=" + getActionId() + "){"
        + "inventory=" + getInventory()
        + "}";
  }
}
