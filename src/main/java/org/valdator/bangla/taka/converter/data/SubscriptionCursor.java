/*
 * Writes a Subscription into ObjectBox in two native calls, because its four long values need more
 * long slots than the three one collect313311 call offers. The first call carries the three
 * strings and three longs with id 0; the second adds lastEditDate, passes the entity's id and
 * returns the stored id, which put writes back on the object.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SubscriptionCursor extends Cursor<Subscription> {
    private static final SubscriptionIdGetter ID_GETTER = Subscription_.__ID_GETTER;

    public SubscriptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Subscription_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Subscription entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Subscription entity) {
        String platform = entity.getPlatform();
        // Null strings go out with id 0 and a null value, as unused slots do; token takes the
        // third string slot.
        int __id1 = platform != null ? __ID_platform : 0;
        String product = entity.getProduct();
        int __id2 = product != null ? __ID_product : 0;
        String token = entity.getToken();
        int __id9 = token != null ? __ID_token : 0;
        // Flag 1 and id 0 open the put; the result is ignored because only the closing call yields
        // the id.
        collect313311(this.cursor, 0, 1, __id1, platform, __id2, product, __id9, token, 0, null, __ID_startDateInMillis, entity.getStartDateInMillis(), __ID_endDateInMillis, entity.getEndDateInMillis(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        long lastEditDate = entity.getLastEditDate();
        // Flag 2 closes the put with lastEditDate in the first long slot; the remaining zero pairs
        // are unused slots.
        long id = collect004000(this.cursor, entity.getId(), 2, __ID_lastEditDate, lastEditDate, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    private static final int __ID_startDateInMillis = Subscription_.startDateInMillis.v;
    private static final int __ID_endDateInMillis = Subscription_.endDateInMillis.v;
    private static final int __ID_platform = Subscription_.platform.v;
    private static final int __ID_product = Subscription_.product.v;
    private static final int __ID_insertDate = Subscription_.insertDate.v;
    private static final int __ID_lastEditDate = Subscription_.lastEditDate.v;
    private static final int __ID_token = Subscription_.token.v;
}
