/*
 * Callback pair reporting either a picked Inventory or a dismissal without one.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Inventory;

public interface InventoryListener {
  void       onInventoryPicked(final Inventory inventory);
  void       onInventoryDismissed();
}
