/*
 * ObjectBox stand-in (see BoxStore): one stored property of an entity, as the generated Entity_ classes declare it,
 * and the query conditions the stores build on it.
 */
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;

public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                     boolean isVirtual, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
    }

    public PropertyQueryCondition<ENTITY> equal(String value) {
        return new PropertyQueryCondition<>(this, PropertyQueryCondition.Op.EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return new PropertyQueryCondition<>(this, PropertyQueryCondition.Op.EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return new PropertyQueryCondition<>(this, PropertyQueryCondition.Op.EQUAL, value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> greaterOrEqual(long value) {
        return new PropertyQueryCondition<>(this, PropertyQueryCondition.Op.GREATER_OR_EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> lessOrEqual(long value) {
        return new PropertyQueryCondition<>(this, PropertyQueryCondition.Op.LESS_OR_EQUAL, value);
    }
}
