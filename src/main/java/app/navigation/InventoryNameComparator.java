package app.navigation;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Inventory;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders Inventory items by name through compareValues. Any other element type fails the cast with
 * ClassCastException.
 */
public final class InventoryNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      Inventory n1 = (Inventory)first;
      Inventory n2 = (Inventory)second;
      return ComparisonsKt.compareValues(n1.getName(), n2.getName());
   }
}
