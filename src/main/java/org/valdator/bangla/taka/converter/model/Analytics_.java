/*
 * Describes the Analytics entity to ObjectBox: its name, its entity id, its class, its 28
 * properties, how to read ids and how to build cursors. Each Property pairs a position in
 * __ALL_PROPERTIES with a property id. AnalyticsCursor copies those ids into its constants to
 * label the values it writes. Static fields initialise in textual order, so __INSTANCE must be set
 * before the Property fields that pass it in.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;

public final class Analytics_ implements EntityInfo<Analytics> {
    public static final String __DB_NAME = "Analytics";

    /**
     * This is the entity's id in the store model, returned by getEntityId. It is separate from the
     * per-property ids below.
     */
    public static final int __ENTITY_ID = 24;

    public static final String __ENTITY_NAME = "Analytics";

    public static final Class<Analytics> __ENTITY_CLASS = Analytics.class;

    /**
     * Returned by getCursorFactory. It creates an AnalyticsCursor for a given transaction and
     * native cursor handle.
     */
    public static final io.objectbox.internal.CursorFactory<Analytics> __CURSOR_FACTORY = new AnalyticsCursor$Factory();

    /**
     * Package-private so that AnalyticsCursor can read this same instance into its ID_GETTER.
     */
    static final Analytics_$AnalyticsIdGetter __ID_GETTER = new Analytics_$AnalyticsIdGetter();
    /**
     * Must stay above every Property field, because each one passes __INSTANCE to its constructor.
     * If it were declared lower, those fields would receive null.
     */
    public static final Analytics_ __INSTANCE = new Analytics_();

    /**
     * The arguments are the entity info, the position, the property id, the type and the name. The
     * trailing true and "id" mark this long as the id property.
     */
    public static final io.objectbox.Property<Analytics> id =
        new io.objectbox.Property<Analytics>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * A primitive long, so AnalyticsCursor always writes it. The boxed Long, Integer and Boolean
     * properties stay unset when null.
     */
    public static final io.objectbox.Property<Analytics> lastOpenedAtInMillis =
        new io.objectbox.Property<Analytics>(__INSTANCE, 1, 2, long.class, "lastOpenedAtInMillis");

    public static final io.objectbox.Property<Analytics> version =
        new io.objectbox.Property<Analytics>(__INSTANCE, 2, 5, String.class, "version");

    public static final io.objectbox.Property<Analytics> versionCode =
        new io.objectbox.Property<Analytics>(__INSTANCE, 3, 6, Integer.class, "versionCode");

    public static final io.objectbox.Property<Analytics> device =
        new io.objectbox.Property<Analytics>(__INSTANCE, 4, 7, String.class, "device");

    public static final io.objectbox.Property<Analytics> manufacturer =
        new io.objectbox.Property<Analytics>(__INSTANCE, 5, 8, String.class, "manufacturer");

    public static final io.objectbox.Property<Analytics> model =
        new io.objectbox.Property<Analytics>(__INSTANCE, 6, 9, String.class, "model");

    public static final io.objectbox.Property<Analytics> osVersion =
        new io.objectbox.Property<Analytics>(__INSTANCE, 7, 10, Integer.class, "osVersion");

    public static final io.objectbox.Property<Analytics> firstLaunchedAtInMillis =
        new io.objectbox.Property<Analytics>(__INSTANCE, 8, 11, Long.class, "firstLaunchedAtInMillis");

    public static final io.objectbox.Property<Analytics> locale =
        new io.objectbox.Property<Analytics>(__INSTANCE, 9, 12, String.class, "locale");

    public static final io.objectbox.Property<Analytics> currency =
        new io.objectbox.Property<Analytics>(__INSTANCE, 10, 13, String.class, "currency");

    public static final io.objectbox.Property<Analytics> isRegularUser =
        new io.objectbox.Property<Analytics>(__INSTANCE, 11, 14, Boolean.class, "isRegularUser");

    public static final io.objectbox.Property<Analytics> numAccounts =
        new io.objectbox.Property<Analytics>(__INSTANCE, 12, 15, Integer.class, "numAccounts");

    public static final io.objectbox.Property<Analytics> numRecords =
        new io.objectbox.Property<Analytics>(__INSTANCE, 13, 16, Integer.class, "numRecords");

    public static final io.objectbox.Property<Analytics> numRecTypes =
        new io.objectbox.Property<Analytics>(__INSTANCE, 14, 17, Integer.class, "numRecTypes");

    public static final io.objectbox.Property<Analytics> numReceipts =
        new io.objectbox.Property<Analytics>(__INSTANCE, 15, 18, Integer.class, "numReceipts");

    public static final io.objectbox.Property<Analytics> numReceivables =
        new io.objectbox.Property<Analytics>(__INSTANCE, 16, 19, Integer.class, "numReceivables");

    public static final io.objectbox.Property<Analytics> numPayables =
        new io.objectbox.Property<Analytics>(__INSTANCE, 17, 20, Integer.class, "numPayables");

    public static final io.objectbox.Property<Analytics> numInventories =
        new io.objectbox.Property<Analytics>(__INSTANCE, 18, 21, Integer.class, "numInventories");

    public static final io.objectbox.Property<Analytics> numBuyers =
        new io.objectbox.Property<Analytics>(__INSTANCE, 19, 22, Integer.class, "numBuyers");

    public static final io.objectbox.Property<Analytics> numInvoices =
        new io.objectbox.Property<Analytics>(__INSTANCE, 20, 23, Integer.class, "numInvoices");

    public static final io.objectbox.Property<Analytics> numInvoiceItems =
        new io.objectbox.Property<Analytics>(__INSTANCE, 21, 24, Integer.class, "numInvoiceItems");

    public static final io.objectbox.Property<Analytics> numEmployees =
        new io.objectbox.Property<Analytics>(__INSTANCE, 22, 25, Integer.class, "numEmployees");

    public static final io.objectbox.Property<Analytics> numWorkDays =
        new io.objectbox.Property<Analytics>(__INSTANCE, 23, 26, Integer.class, "numWorkDays");

    public static final io.objectbox.Property<Analytics> numInvitations =
        new io.objectbox.Property<Analytics>(__INSTANCE, 24, 27, Integer.class, "numInvitations");

    public static final io.objectbox.Property<Analytics> numReports =
        new io.objectbox.Property<Analytics>(__INSTANCE, 25, 28, Integer.class, "numReports");

    /**
     * insertDate and lastEditDate come last by position (26 and 27) but have property ids 3 and 4.
     * The cursor labels values by id only.
     */
    public static final io.objectbox.Property<Analytics> insertDate =
        new io.objectbox.Property<Analytics>(__INSTANCE, 26, 3, long.class, "insertDate");

    public static final io.objectbox.Property<Analytics> lastEditDate =
        new io.objectbox.Property<Analytics>(__INSTANCE, 27, 4, long.class, "lastEditDate");

    /**
     * Listed in position order, matching each Property's first number from 0 to 27. The unchecked
     * cast is needed because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Analytics>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        lastOpenedAtInMillis,
        version,
        versionCode,
        device,
        manufacturer,
        model,
        osVersion,
        firstLaunchedAtInMillis,
        locale,
        currency,
        isRegularUser,
        numAccounts,
        numRecords,
        numRecTypes,
        numReceipts,
        numReceivables,
        numPayables,
        numInventories,
        numBuyers,
        numInvoices,
        numInvoiceItems,
        numEmployees,
        numWorkDays,
        numInvitations,
        numReports,
        insertDate,
        lastEditDate
    };

    public static final io.objectbox.Property<Analytics> __ID_PROPERTY = id;

    /**
     * These getters only return static constants, so the instance holds no state of its own.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Analytics> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<Analytics>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<Analytics> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Analytics> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Analytics> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
