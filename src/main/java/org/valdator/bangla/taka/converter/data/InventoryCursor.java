/*
 * Writes Inventory objects through ObjectBox's native collect calls and reads their IDs through
 * the getter held by Inventory_. The property IDs are copied once from the Inventory_ descriptors
 * into static ints when the class loads. put then spreads the fields over two collect calls that
 * together write one record.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for DB entity "Inventory".
 */
public final class InventoryCursor extends Cursor<Inventory> {

    private final static Inventory_$InventoryIdGetter ID_GETTER = Inventory_.__ID_GETTER;
    private final static int __ID_name = Inventory_.name.v;
    private final static int __ID_inventoryImageUri = Inventory_.inventoryImageUri.v;
    private final static int __ID_inventoryImageName = Inventory_.inventoryImageName.v;
    private final static int __ID_unitPrice = Inventory_.unitPrice.v;
    private final static int __ID_insertDate = Inventory_.insertDate.v;
    private final static int __ID_lastEditDate = Inventory_.lastEditDate.v;
    private final static int __ID_quantity = Inventory_.quantity.v;
    private final static int __ID_purchasePrice = Inventory_.purchasePrice.v;

    public InventoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Inventory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Inventory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box, stores the resulting ID on it and returns that ID.
     */
    @Override
    public final long put(Inventory entity) {
        String name = entity.getName();
        // A property ID of 0 marks the slot as unused, so a null string is left out of the record
        // instead of being written.
        int __id1 = name != null ? __ID_name : 0;
        String inventoryImageUri = entity.getInventoryImageUri();
        int __id2 = inventoryImageUri != null ? __ID_inventoryImageUri : 0;
        String inventoryImageName = entity.getInventoryImageName();
        int __id3 = inventoryImageName != null ? __ID_inventoryImageName : 0;

        // Flag 1 opens the record. This call has three string slots and three long slots, so name,
        // both image strings, unitPrice, insertDate and lastEditDate fit, and quantity takes the
        // first int slot.
        collect313311(this.cursor, 0, 1, __id1, name, __id2, inventoryImageUri, __id3, inventoryImageName, 0, null,
                __ID_unitPrice, entity.getUnitPrice(), __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(), __ID_quantity, entity.getQuantity(), 0, 0,
                0, 0, 0, 0, 0, 0);
        // purchasePrice is the fourth long field and has no slot left in the call above, so it
        // goes here. Flag 2 completes the record under the entity's current ID, and a new ID is
        // assigned when that is 0.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_purchasePrice, entity.getPurchasePrice(), 0, 0, 0, 0,
                0, 0);
        // Writing the returned ID back lets a later put of the same object update this record
        // instead of adding another one.
        entity.setId(id);
        return id;
    }
}
