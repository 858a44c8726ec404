/*
 * Stores Inventory objects through three collect calls on the native cursor, then writes the
 * returned id back onto the entity. The first call, flag 1, sends the four strings. The middle
 * call, flag 0, sends prices, insert date and quantity. The closing call, flag 2, sends the entity
 * id and lastEditDate and returns the stored id. The calls depend on this order and on one cursor,
 * and nothing is attached after the write.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR for Inventory
 */
public final class InventoryCursor extends Cursor<Inventory> {
    /**
     * Taken from Inventory_, so getId and put read the same id accessor.
     */
    private static final Inventory_$InventoryIdGetter ID_GETTER = Inventory_.__ID_GETTER;

    private static final int __ID_firestoreId = Inventory_.firestoreId.id;
    private static final int __ID_name = Inventory_.name.id;
    private static final int __ID_unitPrice = Inventory_.unitPrice.id;
    private static final int __ID_purchasePrice = Inventory_.purchasePrice.id;
    private static final int __ID_quantity = Inventory_.quantity.id;
    private static final int __ID_inventoryImageUri = Inventory_.inventoryImageUri.id;
    private static final int __ID_inventoryImageName = Inventory_.inventoryImageName.id;
    private static final int __ID_insertDate = Inventory_.insertDate.id;
    private static final int __ID_lastEditDate = Inventory_.lastEditDate.id;

    public InventoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Inventory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Inventory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and writes the ID it was stored under back to it.
     */
    @Override
    public final long put(Inventory entity) {
        String firestoreId = entity.getFirestoreId();
        // Each null string is paired with property id 0 so its slot is skipped. For example, a
        // null inventoryImageUri is sent as (0, null).
        int __id5 = firestoreId != null ? __ID_firestoreId : 0;
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String inventoryImageUri = entity.getInventoryImageUri();
        int __id6 = inventoryImageUri != null ? __ID_inventoryImageUri : 0;
        String inventoryImageName = entity.getInventoryImageName();
        int __id7 = inventoryImageName != null ? __ID_inventoryImageName : 0;

        // The first call fills all four of its string slots.
        collect400000(this.cursor, 0, 1,
                __id5, firestoreId,
                __id1, name,
                __id6, inventoryImageUri,
                __id7, inventoryImageName);

        // The middle call carries only numbers: prices and insert date in long slots, and quantity
        // in an int slot. Its string and array slots are passed empty with id 0.
        collect313311(this.cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_unitPrice, entity.getUnitPrice(),
                __ID_purchasePrice, entity.getPurchasePrice(),
                __ID_insertDate, entity.getInsertDate(),
                __ID_quantity, entity.getQuantity(),
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Closing call with the key. An entity whose id is 0 gets a new id, returned here.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);


        // Keeping the id on the entity lets a second put update its row instead of adding one.
        entity.setId(id);

        return id;
    }
}
