/*
 * Stores Product objects in ObjectBox. The two strings and two dates fit into one collect313311
 * call, so put writes the whole record at once and sets the returned id on the object.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR class for Product. Used internally by ObjectBox.
 */
public final class ProductCursor extends Cursor<Product> {
    private final static ProductIdGetter ID_GETTER
        = Product_.__ID_GETTER;

    /**
     * Property ids from Product_, passed as-is to the collect call.
     */
    private final static int __ID_sku
        = Product_.sku.id;
    private final static int __ID_price
        = Product_.price.id;
    private final static int __ID_insertDate
        = Product_.insertDate.id;
    private final static int __ID_lastEditDate
        = Product_.lastEditDate.id;


    public ProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Product_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Product entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Product entity) {
        String sku = entity.getSku();
        // A null string is given property id 0, so its slot is skipped.
        int idSku = sku != null ? __ID_sku : 0;
        String price = entity.getPrice();
        int idPrice = price != null ? __ID_price : 0;

        // Flag 3 opens and closes the record in this single call, and only the first two string
        // slots and two long slots are used. An entity id of 0 makes the store assign a new id.
        long id = collect313311(cursor, entity.getId(), 3,
                idSku, sku,
                idPrice, price,
                0, null,
                0, null,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // The assigned id is kept on the object, so putting it again updates the same record.
        entity.setId(id);
        return id;
    }
}
