/*
 * Describes the Receivable entity to the store and declares its one to-many relation, to Payment.
 * The properties are built against __INSTANCE and give ReceivableCursor the IDs it writes values
 * under. The payments RelationInfo gives the store a getter for each Receivable's payments list.
 * Unlike Profile_, property positions and property IDs differ here, so code must use each
 * property's id and not its place in __ALL_PROPERTIES.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

/**
 * Properties for entity "Receivable".
 */
public final class Receivable_ implements EntityInfo {

    public static final String __DB_NAME = "Receivable";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "Receivable";

    public static final Class<Receivable> __ENTITY_CLASS = Receivable.class;

    public static final CursorFactory __CURSOR_FACTORY = new ReceivableCursor$Factory();

    static final Receivable_$ReceivableIdGetter __ID_GETTER = new Receivable_$ReceivableIdGetter();

    public final static Receivable_ __INSTANCE = new Receivable_();

    public final static Property<Receivable> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * firestoreId sits at position 1 but has property ID 10, so ReceivableCursor's
     * __ID_firestoreId is 10. Writing under 1 would instead target the id property's slot.
     */
    public final static Property<Receivable> firestoreId = new Property<>(__INSTANCE, 1, 10, String.class, "firestoreId");

    public final static Property<Receivable> date = new Property<>(__INSTANCE, 2, 2, Long.TYPE, "date");

    public final static Property<Receivable> amount = new Property<>(__INSTANCE, 3, 3, Long.TYPE, "amount");

    public final static Property<Receivable> debtorName = new Property<>(__INSTANCE, 4, 4, String.class, "debtorName");

    public final static Property<Receivable> debtorPhoneNumber = new Property<>(__INSTANCE, 5, 5, String.class, "debtorPhoneNumber");

    public final static Property<Receivable> note = new Property<>(__INSTANCE, 6, 6, String.class, "note");

    /**
     * pending likewise sits at position 7 with ID 9. insertDate and lastEditDate sit at positions
     * 8 and 9 but carry IDs 7 and 8.
     */
    public final static Property<Receivable> pending = new Property<>(__INSTANCE, 7, 9, Long.TYPE, "pending");

    public final static Property<Receivable> insertDate = new Property<>(__INSTANCE, 8, 7, Long.TYPE, "insertDate");

    public final static Property<Receivable> lastEditDate = new Property<>(__INSTANCE, 9, 8, Long.TYPE, "lastEditDate");

    /**
     * The array order matches the position argument, 0 through 9, not the property IDs.
     * getAllProperties returns this same shared array.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            date,
            amount,
            debtorName,
            debtorPhoneNumber,
            note,
            pending,
            insertDate,
            lastEditDate
    };

    public final static Property<Receivable> __ID_PROPERTY = id;

    /**
     * Links Receivable to Payment_ through the getter below, which reads the public payments field
     * directly. Passing an object that is not a Receivable fails the cast with ClassCastException.
     */
    public final static RelationInfo<Receivable, Payment> payments = new RelationInfo<>(__INSTANCE, Payment_.__INSTANCE,
        new ToManyGetter() {
            @Override
            public List getToMany(Object entity) {
                return getToMany((Receivable) entity);
            }

            public List<Payment> getToMany(Receivable entity) {
                return entity.payments;
            }
        }, 4);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Receivable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
