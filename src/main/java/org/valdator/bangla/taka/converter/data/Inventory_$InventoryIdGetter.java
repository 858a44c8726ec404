package org.valdator.bangla.taka.converter.data;

import z5.c_2;

/**
 * Reads the ID of an {@link Inventory} for ObjectBox.
 */
final class Inventory_$InventoryIdGetter implements c_2 {

    @Override
    public long getId(Object object) {
        // Any object that is not an Inventory throws ClassCastException, and null throws
        // NullPointerException at getId().
        return getId((Inventory) object);
    }

    public long getId(Inventory object) {
        return object.getId();
    }
}
