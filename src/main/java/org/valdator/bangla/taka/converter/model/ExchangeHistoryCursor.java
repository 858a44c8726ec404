/*
 * Stores ExchangeHistory objects through two collect calls on the native cursor, then writes the
 * returned id back onto the entity. The first call, flag 1, carries both currency strings plus the
 * amounts, insert date and flag ids in fixed typed slots. The closing call, flag 2, carries the
 * entity id and lastEditDate and yields the stored id. Unlike the Employee cursor, there is no
 * relation to attach afterwards.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR for ExchangeHistory
 */
public final class ExchangeHistoryCursor extends Cursor<ExchangeHistory> {
    private static final ExchangeHistoryIdGetter ID_GETTER = ExchangeHistory_.__ID_GETTER;

    private static final int __ID_amountFrom = ExchangeHistory_.amountFrom.id;
    private static final int __ID_amountTo = ExchangeHistory_.amountTo.id;
    private static final int __ID_currencyFrom = ExchangeHistory_.currencyFrom.id;
    private static final int __ID_currencyTo = ExchangeHistory_.currencyTo.id;
    private static final int __ID_flagIdFrom = ExchangeHistory_.flagIdFrom.id;
    private static final int __ID_flagIdTo = ExchangeHistory_.flagIdTo.id;
    private static final int __ID_insertDate = ExchangeHistory_.insertDate.id;
    private static final int __ID_lastEditDate = ExchangeHistory_.lastEditDate.id;

    public ExchangeHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExchangeHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ExchangeHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and writes the ID it was stored under back to it.
     */
    @Override
    public final long put(ExchangeHistory entity) {
        String currencyFrom = entity.getCurrencyFrom();
        // A null currency is sent with property id 0, so that slot is skipped rather than written.
        int __id3 = currencyFrom != null ? __ID_currencyFrom : 0;
        String currencyTo = entity.getCurrencyTo();
        int __id4 = currencyTo != null ? __ID_currencyTo : 0;

        // The slots are fixed by type: three strings, one array, three longs, three ints, one
        // float and one double. Any slot this entity does not fill is passed as id 0 with an empty
        // value.
        collect313311(this.cursor, 0, 1,
                __id3, currencyFrom,
                __id4, currencyTo,
                0, null, 0, null,
                __ID_amountFrom, entity.getAmountFrom(),
                __ID_amountTo, entity.getAmountTo(),
                __ID_insertDate, entity.getInsertDate(),
                __ID_flagIdFrom, entity.getFlagIdFrom(),
                __ID_flagIdTo, entity.getFlagIdTo(),
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Only lastEditDate is left for this call, because the first call's three long slots were
        // already full. A new entity with id 0 gets an id assigned, and it comes back here.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);


        // Keeping the id lets a second put of the same object update its row instead of adding
        // another.
        entity.setId(id);

        return id;
    }
}
