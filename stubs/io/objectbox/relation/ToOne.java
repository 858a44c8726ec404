/*
 * ObjectBox stand-in (see io.objectbox.BoxStore): an entity's link to one target. The target id lives in the entity's
 * own field when the model gives one, else here; the target is read from the owner's store when asked for.
 */
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.lang.reflect.Field;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private long targetId;
    private TARGET target;
    private long resolvedTargetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private Field targetIdField() {
        return relationInfo.targetIdProperty.isVirtual ? null : Box.field(entity.getClass(), relationInfo.targetIdProperty.name);
    }

    public synchronized long getTargetId() {
        Field field = targetIdField();
        try {
            return field == null ? targetId : ((Number) field.get(entity)).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void setTargetId(long targetId) {
        Field field = targetIdField();
        try {
            if (field == null) this.targetId = targetId;
            else field.set(entity, field.getType() == Long.class || field.getType() == long.class ? targetId : (Object) (int) targetId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized TARGET getTarget() {
        long id = getTargetId();
        if (id == resolvedTargetId) return target;
        target = ((BoxStore) store(entity)).boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        resolvedTargetId = id;
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        this.target = target;
        resolvedTargetId = id;
    }

    /** A new target (no id yet) is put before its owner. */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        setTargetId(id);
        resolvedTargetId = id;
    }

    /** The store the owner was read from or put into; a detached owner can't resolve its relations. */
    static Object store(Object entity) {
        try {
            Field field = Box.field(entity.getClass(), "__boxStore");
            Object store = field == null ? null : field.get(entity);
            if (store == null) throw new IllegalStateException("Cannot resolve relation for detached entities");
            return store;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
