/*
 * ObjectBox stand-in (see io.objectbox.BoxStore): one relation of the model, as the generated Entity_ classes declare
 * it: a to-one (its target id property), a to-many backlink of a to-one, or a standalone to-many (its relation id).
 */
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RelationInfo<SOURCE, TARGET> {
    private static final List<RelationInfo<?, ?>> ALL = new CopyOnWriteArrayList<>();

    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final Property<?> targetIdProperty;
    public final int relationId;
    public final ToOneGetter<SOURCE, TARGET> toOneGetter;
    public final ToManyGetter<SOURCE, TARGET> toManyGetter;
    public final ToOneGetter<TARGET, SOURCE> backlinkToOneGetter;

    /** A to-one whose target id is kept in targetIdProperty. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE, TARGET> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, 0, toOneGetter, null, null);
    }

    /** A to-many made of the targets whose to-one points back at the source. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, Property<TARGET> targetIdProperty,
                        ToOneGetter<TARGET, SOURCE> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, 0, null, toManyGetter, backlinkToOneGetter);
    }

    /** A to-many of its own, its links kept under relationId. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, relationId, null, toManyGetter, null);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         int relationId, ToOneGetter<SOURCE, TARGET> toOneGetter,
                         ToManyGetter<SOURCE, TARGET> toManyGetter, ToOneGetter<TARGET, SOURCE> backlinkToOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.relationId = relationId;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        ALL.add(this);
    }

    /** The to-one that keeps its target id in the given property, which has no field of its own. */
    @SuppressWarnings("unchecked")
    public static <S> RelationInfo<S, Object> toOneOf(Property<S> targetIdProperty) {
        for (RelationInfo<?, ?> relation : ALL) {
            if (relation.toOneGetter != null && relation.targetIdProperty == targetIdProperty) {
                return (RelationInfo<S, Object>) relation;
            }
        }
        throw new IllegalStateException("No to-one keeps its id in " + targetIdProperty.name);
    }

    public static List<RelationInfo<?, ?>> standalone() {
        List<RelationInfo<?, ?>> standalone = new ArrayList<>();
        for (RelationInfo<?, ?> relation : ALL) {
            if (relation.relationId != 0) standalone.add(relation);
        }
        return standalone;
    }
}
