/*
 * ObjectBox stand-in (see BoxStore): the base of the generated *Cursor classes. Their put() hands the entity's values
 * to the collect* calls as (property id, value) pairs, a property id of 0 meaning "no value"; the call flagged
 * complete stores them as one row and returns the object's id.
 */
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private void value(int propertyId, Object value) {
        if (propertyId != 0) row.put(propertyId, value);
    }

    private long collected(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Map<Integer, Object> complete = row;
        row = new HashMap<>();
        return boxStoreForEntities.internalPut(entityInfo, keyIfComplete, complete);
    }

    private void start(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) row = new HashMap<>();
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        start(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idStr4, valueStr4);
        return collected(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        start(flags);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idLong4, valueLong4);
        return collected(keyIfComplete, flags);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat, float valueFloat, int idDouble, double valueDouble) {
        start(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idBytes, valueBytes);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idInt1, (long) valueInt1);
        value(idInt2, (long) valueInt2);
        value(idInt3, (long) valueInt3);
        value(idFloat, (double) valueFloat);
        value(idDouble, valueDouble);
        return collected(keyIfComplete, flags);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.internalCursor(targetClass);
    }

    /** Writes the pending additions and removals of a to-many once its owner has an id. */
    protected void checkApplyToManyToDb(List<?> orNull, Class<?> targetClass) {
        if (orNull instanceof ToMany && ((ToMany<?>) orNull).internalCheckApplyToDbRequired()) {
            ((ToMany<?>) orNull).internalApplyToDb(boxStoreForEntities);
        }
    }

    @Override
    public void close() {
    }
}
