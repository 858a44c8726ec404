/*
 * Writes Payment objects into the store by splitting each put across two static Cursor collect
 * calls, then copies the id the store returns back onto the object. Property ids are cached from
 * Payment_ when the class loads.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PaymentCursor extends Cursor<Payment> {
  private static final PaymentIdGetter ID_GETTER = Payment_.__ID_GETTER;

  private final static int __ID_date = Payment_.date.id;

  private final static int __ID_amount = Payment_.amount.id;

  private final static int __ID_receivableId = Payment_.receivableId.id;

  private final static int __ID_insertDate = Payment_.insertDate.id;

  private final static int __ID_lastEditDate = Payment_.lastEditDate.id;

  private final static int __ID_payableId = Payment_.payableId.id;

  public PaymentCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Payment_.__INSTANCE, boxStoreForEntities);
  }

  @Override
  public long getId(Payment entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(Payment entity) {


    String receivableId = entity.getReceivableId();
    // A null string is sent with id 0 in place of its property id; a set string is paired with its
    // own id.
    int __id4 = receivableId != null ? __ID_receivableId : 0;
    String payableId = entity.getPayableId();
    int __id7 = payableId != null ? __ID_payableId : 0;



    Cursor.collect313311(cursor, 0, 1, __id4, receivableId, __id7, payableId, 0, null, 0, null, __ID_date, entity.getDate(), __ID_amount, entity.getAmount(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Closing call: only this call carries the entity's id, and its return value is the assigned
    // id. The first call passes 0 for the id and 1 as its third argument; this call passes 2.
    long __assignedId = Cursor.collect004000(cursor, entity.getId(), 2, __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
