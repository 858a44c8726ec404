/*
 * ObjectBox stand-in (see io.objectbox.BoxStore): an entity's list of targets. It is read from the owner's store on
 * first use; additions and removals are kept and written when the owner is put.
 */
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private synchronized List<TARGET> entities() {
        if (entities == null) {
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            entities = new ArrayList<>();
            if (sourceId != 0) {
                Box<TARGET> targets = targetBox((BoxStore) ToOne.store(entity));
                if (relationInfo.backlinkToOneGetter != null) {
                    for (TARGET target : targets.getAll()) {
                        if (relationInfo.backlinkToOneGetter.getToOne(target).getTargetId() == sourceId) {
                            entities.add(target);
                        }
                    }
                } else {
                    BoxStore store = (BoxStore) ToOne.store(entity);
                    for (long targetId : store.internalLinks(relationInfo.relationId, sourceId)) {
                        TARGET target = targets.get(targetId);
                        if (target != null) entities.add(target);
                    }
                }
            }
        }
        return entities;
    }

    private Box<TARGET> targetBox(BoxStore store) {
        return store.boxFor(relationInfo.targetInfo.getEntityClass());
    }

    @Override
    public synchronized TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public synchronized int size() {
        return entities().size();
    }

    @Override
    public synchronized void add(int index, TARGET target) {
        entities().add(index, target);
        if (!removeSame(removed, target)) added.add(target);
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET target = entities().remove(index);
        if (!removeSame(added, target)) removed.add(target);
        return target;
    }

    @Override
    public synchronized TARGET set(int index, TARGET target) {
        TARGET old = remove(index);
        add(index, target);
        return old;
    }

    public synchronized TARGET removeById(long id) {
        for (int i = 0; i < size(); i++) {
            if (relationInfo.targetInfo.getIdGetter().getId(get(i)) == id) return remove(i);
        }
        return null;
    }

    private static <T> boolean removeSame(List<T> list, T target) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == target) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Backlinks point the added targets' to-one at the owner (removed ones at nothing); own links are stored. */
    public synchronized void internalApplyToDb(BoxStore store) {
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        Box<TARGET> targets = targetBox(store);
        for (TARGET target : added) {
            if (relationInfo.backlinkToOneGetter != null) {
                relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
                targets.put(target);
            } else {
                long targetId = relationInfo.targetInfo.getIdGetter().getId(target);
                if (targetId == 0) targetId = targets.put(target);
                store.internalLink(relationInfo.relationId, sourceId, targetId, true);
            }
        }
        for (TARGET target : removed) {
            if (relationInfo.backlinkToOneGetter != null) {
                relationInfo.backlinkToOneGetter.getToOne(target).setTarget(null);
                targets.put(target);
            } else {
                long targetId = relationInfo.targetInfo.getIdGetter().getId(target);
                store.internalLink(relationInfo.relationId, sourceId, targetId, false);
            }
        }
        added.clear();
        removed.clear();
    }

    public void applyChangesToDb() {
        internalApplyToDb((BoxStore) ToOne.store(entity));
    }
}
