/*
 * Describes the Profile entity to the store: its name, entity ID and class, the ordered property
 * list, and the helpers that read IDs and create cursors. Every Property is built against
 * __INSTANCE. ProfileCursor reads each property's id field to label the values it writes, so these
 * constants link entity fields to stored slots. Static fields are initialized from top to bottom,
 * so __INSTANCE must stay above the properties that reference it, or they would capture null.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Profile".
 */
public final class Profile_ implements EntityInfo {

    public static final String __DB_NAME = "Profile";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Profile";

    public static final Class<Profile> __ENTITY_CLASS = Profile.class;

    public static final CursorFactory __CURSOR_FACTORY = new ProfileCursor$Factory();

    /**
     * This getter is package-private and typed as the concrete getter class, so ProfileCursor can
     * call the Profile overload without a cast.
     */
    static final Profile_$ProfileIdGetter __ID_GETTER = new Profile_$ProfileIdGetter();

    public final static Profile_ __INSTANCE = new Profile_();

    /**
     * The arguments are the owning entity info, the position in __ALL_PROPERTIES, the property ID
     * the cursor writes under, the Java type and the name. The extra true and name mark this as
     * the ID property.
     */
    public final static Property<Profile> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<Profile> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<Profile> logoUrl = new Property<>(__INSTANCE, 2, 3, String.class, "logoUrl");

    public final static Property<Profile> address = new Property<>(__INSTANCE, 3, 4, String.class, "address");

    public final static Property<Profile> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");

    public final static Property<Profile> email = new Property<>(__INSTANCE, 5, 6, String.class, "email");

    public final static Property<Profile> website = new Property<>(__INSTANCE, 6, 7, String.class, "website");

    public final static Property<Profile> insertDate = new Property<>(__INSTANCE, 7, 8, Long.TYPE, "insertDate");

    public final static Property<Profile> lastEditDate = new Property<>(__INSTANCE, 8, 9, Long.TYPE, "lastEditDate");

    /**
     * The order follows each property's position argument, 0 through 8. getAllProperties hands out
     * this same array, so every caller shares one instance.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            logoUrl,
            address,
            phone,
            email,
            website,
            insertDate,
            lastEditDate
    };

    public final static Property<Profile> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Profile> getEntityClass() {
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
