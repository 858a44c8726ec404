/*
 * Sorts Inventory objects by ascending name through the Kotlin compareValues helper; other
 * argument types throw ClassCastException.
 */
package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Inventory;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders inventory by name through compareValues; non-Inventory arguments throw ClassCastException.
 */
public final class InventoryNameComparator implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    final Inventory left = (Inventory) leftSide;
    final Inventory right = (Inventory) rightSide;
    // A null name sorts before any non-null name, and two null names compare equal.
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
