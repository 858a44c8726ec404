/* ObjectBox stand-in (see BoxStore): the objects of one entity: put, get, remove, count and queries. */
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        synchronized (store) {
            return store.internalCursor(info.getEntityClass()).put(entity);
        }
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) put(entity);
    }

    public T get(long id) {
        Map<Integer, Object> row;
        synchronized (store) {
            row = store.table(info).get(id);
        }
        return row == null ? null : internalRead(row);
    }

    public List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> row : internalRows()) all.add(internalRead(row));
        return all;
    }

    public boolean remove(long id) {
        return store.internalRemove(info, id);
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        for (T entity : entities) remove(entity);
    }

    /** Attaches an object made outside the store, so its relations can be read and changed. */
    public void attach(T entity) {
        Field boxStore = field(entity.getClass(), "__boxStore");
        try {
            if (boxStore != null) boxStore.set(entity, store);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeAll() {
        for (Map<Integer, Object> row : internalRows()) remove((Long) row.get(info.getIdProperty().id));
    }

    public long count() {
        synchronized (store) {
            return store.table(info).size();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return query().apply(condition);
    }

    /** A copy of the stored rows, in id order. */
    public List<Map<Integer, Object>> internalRows() {
        synchronized (store) {
            return new ArrayList<>(store.table(info).values());
        }
    }

    /** Makes the object from its stored values, attached to this store as its relations need. */
    public T internalRead(Map<Integer, Object> row) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                if (value == null) continue;
                if (property.isVirtual) {
                    RelationInfo.toOneOf(property).toOneGetter.getToOne(entity).setTargetId((Long) value);
                } else {
                    Field field = field(entity.getClass(), property.name);
                    field.set(entity, convert(value, field.getType()));
                }
            }
            attach(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + info.getEntityName(), e);
        }
    }

    public static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class || type == byte[].class) return value;
        Number number = (Number) value;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == Date.class) return new Date(number.longValue());
        throw new IllegalArgumentException("Unsupported property type " + type);
    }
}
