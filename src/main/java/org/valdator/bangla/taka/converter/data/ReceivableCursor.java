/*
 * Writes Receivable objects to the store in two static Cursor collect calls and copies the
 * assigned id back. It then attaches the store to the object and applies its payments list. The
 * property ids are cached from Receivable_ when the class loads.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ReceivableCursor extends Cursor<Receivable> {
  private static final ReceivableIdGetter ID_GETTER = Receivable_.__ID_GETTER;

  private final static int __ID_date = Receivable_.date.id;

  private final static int __ID_amount = Receivable_.amount.id;

  private final static int __ID_debtorName = Receivable_.debtorName.id;

  private final static int __ID_debtorPhoneNumber = Receivable_.debtorPhoneNumber.id;

  private final static int __ID_note = Receivable_.note.id;

  private final static int __ID_insertDate = Receivable_.insertDate.id;

  private final static int __ID_lastEditDate = Receivable_.lastEditDate.id;

  private final static int __ID_pending = Receivable_.pending.id;

  public ReceivableCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Receivable_.__INSTANCE, boxStoreForEntities);
  }

  @Override
  public long getId(Receivable entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(Receivable entity) {
    String debtorName = entity.getDebtorName();
    // A null string is sent with id 0 instead of its property id.
    int __id3 = debtorName != null ? __ID_debtorName : 0;
    String debtorPhoneNumber = entity.getDebtorPhoneNumber();
    int __id4 = debtorPhoneNumber != null ? __ID_debtorPhoneNumber : 0;
    String note = entity.getNote();
    int __id5 = note != null ? __ID_note : 0;



    Cursor.collect313311(cursor, 0, 1, __id3, debtorName, __id4, debtorPhoneNumber, __id5, note, 0, null, __ID_date, entity.getDate(), __ID_amount, entity.getAmount(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Closing call, with 2 as its third argument: it carries the entity id, lastEditDate and
    // pending, and returns the assigned id. The opening call passed 0 for the id and 1.
    long __assignedId = Cursor.collect004000(cursor, entity.getId(), 2, __ID_lastEditDate, entity.getLastEditDate(), __ID_pending, entity.getPending(), 0, 0, 0, 0);
    entity.setId(__assignedId);

    // Comes after setId, so the owner already has its assigned id when its payments list is
    // applied to the store.
    attachEntity(entity);
    checkApplyToManyToDb(entity.payments, Payment.class);
    return __assignedId;
  }

  private void attachEntity(Receivable entity) {
    entity.__boxStore = boxStoreForEntities;
  }
}
