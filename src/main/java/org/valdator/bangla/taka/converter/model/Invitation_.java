/*
 * Describes the stored Invitation entity to ObjectBox: its name, model ID, class, cursor factory,
 * ID getter and one Property per field. InvitationCursor reads the property IDs and __ID_GETTER
 * from here when it writes objects. Static fields initialise in declaration order, so __INSTANCE
 * is ready before the Property fields use it, and the getters return the same static values
 * through EntityInfo.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "Invitation".
 */
public final class Invitation_ implements EntityInfo<Invitation> {
    public static final String __DB_NAME = "Invitation";

    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "Invitation";

    public static final Class<Invitation> __ENTITY_CLASS = Invitation.class;

    public static final CursorFactory<Invitation> __CURSOR_FACTORY = new InvitationCursor$Factory();

    static final Invitation_$InvitationIdGetter __ID_GETTER = new Invitation_$InvitationIdGetter();

    /**
     * Has to come before the Property fields, which take it as their owner; declared after them it
     * would still be null when they are built.
     */
    public final static Invitation_ __INSTANCE = new Invitation_();

    /**
     * Arguments are the owner, the ordinal, the model property ID, the Java type and the name;
     * true marks the ID property.
     */
    public final static Property<Invitation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Here each ordinal is one less than its property ID, e.g. ordinal 1 and ID 2.
     * InvitationCursor uses only the ID.
     */
    public final static Property<Invitation> firestoreId = new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    public final static Property<Invitation> inviterEmail = new Property<>(__INSTANCE, 2, 3, String.class, "inviterEmail");

    public final static Property<Invitation> inviteeEmail = new Property<>(__INSTANCE, 3, 4, String.class, "inviteeEmail");

    public final static Property<Invitation> installationDate = new Property<>(__INSTANCE, 4, 5, long.class, "installationDate");

    public final static Property<Invitation> sentDate = new Property<>(__INSTANCE, 5, 6, long.class, "sentDate");

    public final static Property<Invitation> insertDate = new Property<>(__INSTANCE, 6, 7, long.class, "insertDate");

    public final static Property<Invitation> lastEditDate = new Property<>(__INSTANCE, 7, 8, long.class, "lastEditDate");

    /**
     * Order follows the ordinals 0 to 7, so a property's index here is its ordinal.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        firestoreId,
        inviterEmail,
        inviteeEmail,
        installationDate,
        sentDate,
        insertDate,
        lastEditDate
    };

    public final static Property<Invitation> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Invitation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Invitation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Invitation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Invitation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
