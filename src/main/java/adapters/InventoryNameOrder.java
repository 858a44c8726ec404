package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Inventory;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts inventory by compareValues name order; other argument types throw ClassCastException.
 */
public final class InventoryNameOrder implements Comparator {
  @Override
  public final int compare(Object leftSide, Object rightSide) {
    Inventory left = (Inventory) leftSide;
    Inventory right = (Inventory) rightSide;
    return ComparisonsKt.compareValues(left.getName(), right.getName());
  }
}
