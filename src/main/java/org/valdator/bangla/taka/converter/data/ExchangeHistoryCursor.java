/*
 * Writes ExchangeHistory objects to the ObjectBox store in two collect calls and stores the
 * returned id back on the entity. The first call carries both currency strings, three longs and
 * both flag ints. The second carries the fourth long and completes the write. Property ids come
 * from ExchangeHistory_.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

/**
 * Cursor class for {@link ExchangeHistory}.
 */
public final class ExchangeHistoryCursor extends Cursor<ExchangeHistory> {
    private final static int __ID_amountFrom = ExchangeHistory_.amountFrom.id;
    private final static int __ID_amountTo = ExchangeHistory_.amountTo.id;
    private final static int __ID_currencyFrom = ExchangeHistory_.currencyFrom.id;
    private final static int __ID_currencyTo = ExchangeHistory_.currencyTo.id;
    private final static int __ID_flagIdFrom = ExchangeHistory_.flagIdFrom.id;
    private final static int __ID_flagIdTo = ExchangeHistory_.flagIdTo.id;
    private final static int __ID_insertDate = ExchangeHistory_.insertDate.id;
    private final static int __ID_lastEditDate = ExchangeHistory_.lastEditDate.id;

    static final class Factory implements CursorFactory<ExchangeHistory> {
        @Override
        public Cursor<ExchangeHistory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExchangeHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static ExchangeHistory_.ExchangeHistoryIdGetter ID_GETTER = ExchangeHistory_.__ID_GETTER;


    public ExchangeHistoryCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ExchangeHistory_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(ExchangeHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ExchangeHistory entity) {
        String currencyFrom = entity.getCurrencyFrom();
        // A null currency maps to property id 0, the padding id, so it is skipped rather than
        // written.
        int __id1 = currencyFrom != null ? __ID_currencyFrom : 0;
        String currencyTo = entity.getCurrencyTo();
        int __id2 = currencyTo != null ? __ID_currencyTo : 0;

        // Flag 1 opens the write with key 0 and its result is ignored. This call has only three
        // long slots, so amountFrom, amountTo and insertDate fill them and lastEditDate waits for
        // the next call.
        collect313311(cursor, 0, 1,
                __id1, currencyFrom, __id2, currencyTo, 0, null, 0, null,
                __ID_amountFrom, entity.getAmountFrom(),
                __ID_amountTo, entity.getAmountTo(),
                __ID_insertDate, entity.getInsertDate(),
                __ID_flagIdFrom, entity.getFlagIdFrom(),
                __ID_flagIdTo, entity.getFlagIdTo(),
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Flag 2 completes the write under the entity's id. Only the first of four long slots is
        // used, and the returned id is the stored one.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }
}
