/*
 * Writes ExchangeRate objects to the ObjectBox store in two collect calls and stores the returned
 * id back on the entity. The first call carries the currency string, rate, userRate, insertDate,
 * flagId and useUserRate. The second adds lastEditDate and completes the write. Property ids come
 * from ExchangeRate_.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.IdGetter;

import z5.CursorFactory;

/**
 * Cursor class for {@link ExchangeRate}.
 */
public final class ExchangeRateCursor extends Cursor<ExchangeRate> {
    private final static int __ID_rate = ExchangeRate_.rate.id;
    private final static int __ID_currency = ExchangeRate_.currency.id;
    private final static int __ID_flagId = ExchangeRate_.flagId.id;
    private final static int __ID_userRate = ExchangeRate_.userRate.id;
    private final static int __ID_useUserRate = ExchangeRate_.useUserRate.id;
    private final static int __ID_insertDate = ExchangeRate_.insertDate.id;
    private final static int __ID_lastEditDate = ExchangeRate_.lastEditDate.id;

    static final class Factory implements CursorFactory<ExchangeRate> {
        @Override
        public Cursor<ExchangeRate> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExchangeRateCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static IdGetter<ExchangeRate> ID_GETTER = ExchangeRate_.__ID_GETTER;


    public ExchangeRateCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ExchangeRate_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(ExchangeRate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ExchangeRate entity) {
        String currency = entity.getCurrency();
        // A null currency maps to property id 0, the padding id, so it is skipped.
        int __id1 = currency != null ? __ID_currency : 0;

        // Flag 1 opens the write with key 0, and the boolean useUserRate goes into an int slot as
        // 1 for true and 0 for false. All three long slots are taken, so lastEditDate moves to the
        // next call.
        collect313311(cursor, 0, 1,
                __id1, currency, 0, null, 0, null, 0, null,
                __ID_rate, entity.getRate(),
                __ID_userRate, entity.getUserRate(),
                __ID_insertDate, entity.getInsertDate(),
                __ID_flagId, entity.getFlagId(),
                __ID_useUserRate, entity.getUseUserRate() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // Flag 2 completes the write under the entity's id and returns the stored id, which is
        // then set on the entity.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }
}
