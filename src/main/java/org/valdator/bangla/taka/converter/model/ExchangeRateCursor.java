/*
 * Stores ExchangeRate objects through two collect calls on the native cursor, then writes the
 * returned id back onto the entity. The first call, flag 1, sends the currency string together
 * with the rates, insert date, flag id and the useUserRate flag. The closing call, flag 2, sends
 * the entity id and lastEditDate and returns the stored id.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR for ExchangeRate
 */
public final class ExchangeRateCursor extends Cursor<ExchangeRate> {
    private static final ExchangeRateIdGetter ID_GETTER = ExchangeRate_.__ID_GETTER;

    private static final int __ID_rate = ExchangeRate_.rate.id;
    private static final int __ID_currency = ExchangeRate_.currency.id;
    private static final int __ID_flagId = ExchangeRate_.flagId.id;
    private static final int __ID_userRate = ExchangeRate_.userRate.id;
    private static final int __ID_useUserRate = ExchangeRate_.useUserRate.id;
    private static final int __ID_insertDate = ExchangeRate_.insertDate.id;
    private static final int __ID_lastEditDate = ExchangeRate_.lastEditDate.id;

    public ExchangeRateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExchangeRate_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ExchangeRate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and writes the ID it was stored under back to it.
     */
    @Override
    public final long put(ExchangeRate entity) {
        String currency = entity.getCurrency();
        // A null currency gets property id 0, so its slot is left out of the write.
        int __id3 = currency != null ? __ID_currency : 0;

        // useUserRate is a boolean but is sent as an int in an int slot: true becomes 1 and false
        // becomes 0. The remaining string, array, int, float and double slots are passed with id
        // 0.
        collect313311(this.cursor, 0, 1,
                __id3, currency,
                0, null,
                0, null,
                0, null,
                __ID_rate, entity.getRate(),
                __ID_userRate, entity.getUserRate(),
                __ID_insertDate, entity.getInsertDate(),
                __ID_flagId, entity.getFlagId(),
                __ID_useUserRate, entity.getUseUserRate() ? 1 : 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // This call carries the key. With an id of 0, the store assigns a new id, and setId keeps
        // it on the entity so later puts update the same row.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);


        entity.setId(id);

        return id;
    }
}
