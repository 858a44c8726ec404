/*
 * Writes Product objects to the store in one static Cursor collect call and copies the returned id
 * back onto the object.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProductCursor extends Cursor<Product> {
  private static final ProductIdGetter ID_GETTER = Product_.__ID_GETTER;

  private final static int __ID_sku = Product_.sku.id;

  private final static int __ID_price = Product_.price.id;

  private final static int __ID_insertDate = Product_.insertDate.id;

  private final static int __ID_lastEditDate = Product_.lastEditDate.id;

  public ProductCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Product_.__INSTANCE, boxStoreForEntities);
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
    // Null strings get id 0 instead of their property id; sku and price are the only string
    // properties.
    int __id1 = sku != null ? __ID_sku : 0;
    String price = entity.getPrice();
    int __id2 = price != null ? __ID_price : 0;



    // This single call passes 3 where two-call puts pass 1 and then 2. It both carries the entity
    // id and returns the assigned one.
    long __assignedId = Cursor.collect313311(cursor, entity.getId(), 3, __id1, sku, __id2, price, 0, null, 0, null, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
