package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of an Inventory object.
 */
final class Inventory_$InventoryIdGetter implements IdGetter<Inventory> {
    /**
     * Calls getId on the argument directly, so a null object throws NullPointerException.
     */
    @Override
    public long getId(Inventory object) {
        return object.getId();
    }
}
