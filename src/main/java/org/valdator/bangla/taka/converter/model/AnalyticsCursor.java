/*
 * Writes Analytics entities into an ObjectBox store. The static __ID_ fields copy each property's
 * id from Analytics_ when the class loads. put reads every getter and passes the values to the
 * native cursor in five collect calls, which must run in the order shown. The first call carries
 * the start flag. Only the last carries the entity's id and the complete flag, and it returns the
 * id that put writes back into the entity.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AnalyticsCursor extends Cursor<Analytics> {
    /**
     * This is the same IdGetter instance that Analytics_ exposes, so getId reads ids the same way
     * the entity metadata does.
     */
    private static final Analytics_$AnalyticsIdGetter ID_GETTER = Analytics_.__ID_GETTER;

    /**
     * Each constant holds the property id, which is the second number given to the Property
     * constructor in Analytics_, not the property's position. For example, insertDate is at
     * position 26 but has id 3, so __ID_insertDate is 3.
     */
    private static final int __ID_version = Analytics_.version.id;
    private static final int __ID_device = Analytics_.device.id;
    private static final int __ID_manufacturer = Analytics_.manufacturer.id;
    private static final int __ID_model = Analytics_.model.id;
    private static final int __ID_locale = Analytics_.locale.id;
    private static final int __ID_currency = Analytics_.currency.id;
    private static final int __ID_firstLaunchedAtInMillis = Analytics_.firstLaunchedAtInMillis.id;
    private static final int __ID_versionCode = Analytics_.versionCode.id;
    private static final int __ID_osVersion = Analytics_.osVersion.id;
    private static final int __ID_numAccounts = Analytics_.numAccounts.id;
    private static final int __ID_lastOpenedAtInMillis = Analytics_.lastOpenedAtInMillis.id;
    private static final int __ID_insertDate = Analytics_.insertDate.id;
    private static final int __ID_numRecords = Analytics_.numRecords.id;
    private static final int __ID_numRecTypes = Analytics_.numRecTypes.id;
    private static final int __ID_numReceipts = Analytics_.numReceipts.id;
    private static final int __ID_numReceivables = Analytics_.numReceivables.id;
    private static final int __ID_numPayables = Analytics_.numPayables.id;
    private static final int __ID_lastEditDate = Analytics_.lastEditDate.id;
    private static final int __ID_numInventories = Analytics_.numInventories.id;
    private static final int __ID_numBuyers = Analytics_.numBuyers.id;
    private static final int __ID_numInvoices = Analytics_.numInvoices.id;
    private static final int __ID_numInvoiceItems = Analytics_.numInvoiceItems.id;
    private static final int __ID_numEmployees = Analytics_.numEmployees.id;
    private static final int __ID_numWorkDays = Analytics_.numWorkDays.id;
    private static final int __ID_numInvitations = Analytics_.numInvitations.id;
    private static final int __ID_numReports = Analytics_.numReports.id;
    private static final int __ID_isRegularUser = Analytics_.isRegularUser.id;

    /**
     * cursor is the native handle passed in by AnalyticsCursor$Factory. Analytics_.__INSTANCE
     * tells the superclass which properties the entity has.
     */
    public AnalyticsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Analytics_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Analytics entity) {
        return ID_GETTER.getId(entity);
    }

    // Properties are written in chunks; the first call starts the put, the last one completes it and yields the id.
    @Override
    public long put(Analytics entity) {
        // Passing a property id of 0 in a slot makes the store skip that slot, which is how a null
        // String or boxed value stays unset. For example, a null device makes __id2 0.
        String version = entity.getVersion();
        int __id1 = version != null ? __ID_version : 0;
        String device = entity.getDevice();
        int __id2 = device != null ? __ID_device : 0;
        String manufacturer = entity.getManufacturer();
        int __id3 = manufacturer != null ? __ID_manufacturer : 0;
        String model = entity.getModel();
        int __id4 = model != null ? __ID_model : 0;

        // This call fills four String slots. Flag 1 opens the put, and the key 0 means no id is
        // given yet.
        collect400000(cursor, 0, 1,
                __id1, version, __id2, device, __id3, manufacturer, __id4, model);

        String locale = entity.getLocale();
        int __id5 = locale != null ? __ID_locale : 0;
        String currency = entity.getCurrency();
        int __id6 = currency != null ? __ID_currency : 0;
        Long firstLaunchedAtInMillis = entity.getFirstLaunchedAtInMillis();
        int __id7 = firstLaunchedAtInMillis != null ? __ID_firstLaunchedAtInMillis : 0;
        Integer versionCode = entity.getVersionCode();
        int __id8 = versionCode != null ? __ID_versionCode : 0;
        Integer osVersion = entity.getOsVersion();
        int __id9 = osVersion != null ? __ID_osVersion : 0;
        Integer numAccounts = entity.getNumAccounts();
        int __id10 = numAccounts != null ? __ID_numAccounts : 0;
        // collect313311 takes, in order, three String slots, one byte array, three longs, three
        // ints, one float and one double, and unused slots get id 0. lastOpenedAtInMillis and
        // insertDate are primitive longs, so they are always written with their real ids. The form
        // "__id7 != 0 ? firstLaunchedAtInMillis : 0" unboxes only when the value is present, so a
        // null never throws.
        collect313311(cursor, 0, 0,
                __id5, locale, __id6, currency, 0, null, 0, null,
                __ID_lastOpenedAtInMillis, entity.getLastOpenedAtInMillis(),
                __id7, __id7 != 0 ? firstLaunchedAtInMillis : 0,
                __ID_insertDate, entity.getInsertDate(),
                __id8, __id8 != 0 ? versionCode : 0,
                __id9, __id9 != 0 ? osVersion : 0,
                __id10, __id10 != 0 ? numAccounts : 0,
                0, 0, 0, 0);

        Integer numRecords = entity.getNumRecords();
        int __id12 = numRecords != null ? __ID_numRecords : 0;
        Integer numRecTypes = entity.getNumRecTypes();
        int __id13 = numRecTypes != null ? __ID_numRecTypes : 0;
        Integer numReceipts = entity.getNumReceipts();
        int __id14 = numReceipts != null ? __ID_numReceipts : 0;
        Integer numReceivables = entity.getNumReceivables();
        int __id15 = numReceivables != null ? __ID_numReceivables : 0;
        Integer numPayables = entity.getNumPayables();
        int __id16 = numPayables != null ? __ID_numPayables : 0;
        // Flag 0 marks a middle call. lastEditDate, numRecords and numRecTypes fill the three long
        // slots, with the counts widened from int. numReceipts, numReceivables and numPayables
        // fill the three int slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_lastEditDate, entity.getLastEditDate(),
                __id12, __id12 != 0 ? numRecords : 0,
                __id13, __id13 != 0 ? numRecTypes : 0,
                __id14, __id14 != 0 ? numReceipts : 0,
                __id15, __id15 != 0 ? numReceivables : 0,
                __id16, __id16 != 0 ? numPayables : 0,
                0, 0, 0, 0);

        Integer numInventories = entity.getNumInventories();
        int __id18 = numInventories != null ? __ID_numInventories : 0;
        Integer numBuyers = entity.getNumBuyers();
        int __id19 = numBuyers != null ? __ID_numBuyers : 0;
        Integer numInvoices = entity.getNumInvoices();
        int __id20 = numInvoices != null ? __ID_numInvoices : 0;
        Integer numInvoiceItems = entity.getNumInvoiceItems();
        int __id21 = numInvoiceItems != null ? __ID_numInvoiceItems : 0;
        Integer numEmployees = entity.getNumEmployees();
        int __id22 = numEmployees != null ? __ID_numEmployees : 0;
        Integer numWorkDays = entity.getNumWorkDays();
        int __id23 = numWorkDays != null ? __ID_numWorkDays : 0;
        // numInventories, numBuyers and numInvoices go into the long slots. numInvoiceItems,
        // numEmployees and numWorkDays go into the int slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id18, __id18 != 0 ? numInventories : 0,
                __id19, __id19 != 0 ? numBuyers : 0,
                __id20, __id20 != 0 ? numInvoices : 0,
                __id21, __id21 != 0 ? numInvoiceItems : 0,
                __id22, __id22 != 0 ? numEmployees : 0,
                __id23, __id23 != 0 ? numWorkDays : 0,
                0, 0, 0, 0);

        Integer numInvitations = entity.getNumInvitations();
        int __id25 = numInvitations != null ? __ID_numInvitations : 0;
        Integer numReports = entity.getNumReports();
        int __id26 = numReports != null ? __ID_numReports : 0;
        Boolean isRegularUser = entity.isRegularUser();
        int __id27 = isRegularUser != null ? __ID_isRegularUser : 0;
        // collect004000 takes four long slots, and the fourth is unused here. Flag 2 completes the
        // put with entity.getId() as the key, and a key of 0 asks the store for a new id.
        // isRegularUser is stored as 1 or 0. The && check means a null Boolean is never unboxed
        // and the property stays unset.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id25, __id25 != 0 ? numInvitations : 0,
                __id26, __id26 != 0 ? numReports : 0,
                __id27, __id27 != 0 && isRegularUser ? 1 : 0,
                0, 0);

        // Storing the id back means a later put of the same object updates this record instead of
        // inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
