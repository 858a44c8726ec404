/*
 * Describes the RecordType entity to the store: its names and entity id, the cursor factory and id
 * getter, one Property per stored field, and the to-many link to Record. Each EntityInfo method
 * returns one of the static constants, so every caller sees the same objects. __INSTANCE is
 * declared before the Property fields and the relation because each of them is built from it, and
 * static fields initialize in declaration order.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "RecordType".
 */
public final class RecordType_ implements EntityInfo {

    public static final String __ENTITY_NAME = "RecordType";

    public static final String __DB_NAME = "RecordType";

    public static final int __ENTITY_ID = 20;

    public static final Class<RecordType> __ENTITY_CLASS = RecordType.class;

    public static final CursorFactory __CURSOR_FACTORY = new RecordTypeCursor$Factory();

    static final RecordType_$RecordTypeIdGetter __ID_GETTER = new RecordType_$RecordTypeIdGetter();

    public final static RecordType_ __INSTANCE = new RecordType_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id
     * that cursors read through .id; the trailing true and "id" mark this as the id property.
     */
    public final static Property<RecordType> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<RecordType> firestoreId = new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    /**
     * Boxed Long, unlike the primitive longs here, so this value can be null.
     */
    public final static Property<RecordType> greenDaoId = new Property<>(__INSTANCE, 2, 3, Long.class, "greenDaoId");

    public final static Property<RecordType> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<RecordType> insertDate = new Property<>(__INSTANCE, 4, 5, long.class, "insertDate");

    public final static Property<RecordType> lastEditDate = new Property<>(__INSTANCE, 5, 6, long.class, "lastEditDate");

    /**
     * The array order follows the ordinals: id sits at index 0 and lastEditDate at index 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            greenDaoId,
            name,
            insertDate,
            lastEditDate
    };

    public final static Property<RecordType> __ID_PROPERTY = id;

    // Records of this type, backed by Record.type
    public final static RelationInfo<RecordType, Record> records
    = new RelationInfo<>  (
     __INSTANCE, Record_.__INSTANCE,
     new ToManyGetter() {
               @Override
               public List getToMany(Object o) {
                   return getToMany((RecordType) o);
               }

               // Returns the entity's records field as is.
               public List<Record> getToMany(RecordType entity) {
                   return entity.records;
               }
           }, Record_.typeId, new ToOneGetter() {
        @Override
        public ToOne getToOne(Object o) {
            return getToOne((Record) o);
        }

        // Backlink side: reads the ToOne on each Record that, together with Record_.typeId, ties
        // that Record to a RecordType.
        public ToOne<RecordType> getToOne(Record entity) {
            return entity.type;
        }
    });

    @SuppressWarnings("unchecked")
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RecordType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

}
