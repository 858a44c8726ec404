/*
 * Static factory for InventoryNavArgs. A null inventory makes it throw IllegalArgumentException.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Inventory;

public abstract class InventoryNavDirections {
  public static InventoryNavArgs toInventory(Inventory inventory) {
    return new InventoryNavArgs(inventory);
  }
}
