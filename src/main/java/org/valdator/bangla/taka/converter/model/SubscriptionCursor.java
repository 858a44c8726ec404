/*
 * Writes Subscription entities to the store in two native calls. The first carries the three
 * strings and three of the four long fields. The second carries lastEditDate, completes the put
 * and returns the id, which is then set back on the entity. Property ids are read from
 * Subscription_ once, into static fields.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SubscriptionCursor extends Cursor<Subscription> {
    private final static Subscription_$SubscriptionIdGetter ID_GETTER = Subscription_.__ID_GETTER;

    private final static int __ID_startDateInMillis = Subscription_.startDateInMillis.id;
    private final static int __ID_endDateInMillis = Subscription_.endDateInMillis.id;
    private final static int __ID_platform = Subscription_.platform.id;
    private final static int __ID_product = Subscription_.product.id;
    private final static int __ID_insertDate = Subscription_.insertDate.id;
    private final static int __ID_lastEditDate = Subscription_.lastEditDate.id;
    private final static int __ID_token = Subscription_.token.id;

    @Override
    public long getId(Subscription entity) {
        return ID_GETTER.getId(entity);
    }

    public SubscriptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Subscription_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Subscription entity) {
        String platform = entity.getPlatform();
        // A null string goes with id 0, the same pairing used for the empty slots, so nothing is
        // written for it.
        int __id4 = platform != null ? __ID_platform : 0;
        String product = entity.getProduct();
        int __id5 = product != null ? __ID_product : 0;
        String token = entity.getToken();
        int __id7 = token != null ? __ID_token : 0;

        // First part of the put; the second call completes it and assigns the id
        collect313311(cursor, 0, 1,
                __id4, platform, __id5, product, __id7,
                token, 0, null, __ID_startDateInMillis, entity.getStartDateInMillis(),
                __ID_endDateInMillis, entity.getEndDateInMillis(), __ID_insertDate, entity.getInsertDate(),
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);

        // The first call passes key 0 and this one passes the entity's id, because only the call
        // that completes the put uses the key; a zero id gets a new one assigned.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(), 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
