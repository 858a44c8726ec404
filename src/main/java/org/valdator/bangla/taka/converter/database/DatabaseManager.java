/*
 * Provides data access for records, record types and users through a greenDAO session on a SQLite
 * database obtained from an upgrade helper. Each data method first calls openReadableDb or
 * openWritableDb, which rebuilds the shared DaoMaster, DaoSession and AsyncSession fields. It then
 * runs its query and clears the session cache. Most of these methods are synchronized on the
 * instance, so one does not rebuild the session while another is using it. The asynchronous
 * variants run the synchronized queries on a new thread and post results to the main looper.
 * Errors are caught and logged, so callers get an empty list, null, false or their own argument
 * back rather than an exception.
 */
package org.valdator.bangla.taka.converter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.data.RecordStatistics;
import org.valdator.bangla.taka.converter.data.RecordTypes;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;
import org.valdator.bangla.taka.converter.database.dao.DBRecordDao;
import org.valdator.bangla.taka.converter.database.dao.DBRecordType;
import org.valdator.bangla.taka.converter.database.dao.DBRecordTypeDao;
import org.valdator.bangla.taka.converter.database.dao.DBUser;
import org.valdator.bangla.taka.converter.database.dao.DBUserDao;
import org.valdator.bangla.taka.converter.database.dao.DaoMaster;
import org.valdator.bangla.taka.converter.database.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;

import logging.Logger;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class DatabaseManager implements IDatabaseManager, AsyncOperationListener {
    /**
     * File name passed to the upgrade helper; changing it points the helper at a different
     * database file.
     */
    public static final String DATABASE_NAME = "sample-database";

    public static final String DB_KEY_RECORD_DATE = "date";
    public static final String DB_KEY_RECORD_AMOUNT = "amount";
    public static final String DB_KEY_RECORD_NOTE = "note";
    public static final String DB_KEY_RECORD_IMAGE_URL = "imageUrl";
    public static final String DB_KEY_RECORD_RECORD_TYPE = "recordType";
    public static final String DB_KEY_RECORD_IS_DEPOSITE = "isDeposite";
    public static final String DB_KEY_RECORD_URL_INVOICE = "urlInvoice";
    public static final String DB_KEY_RECORD_SERVER_OBJECT_ID = "serverObjectId";
    public static final String DB_KEY_RECORD_SYNC_OBJECT_ID = "syncObjectId";
    public static final String DB_KEY_RECORD_INSERT_DATE = "insertDate";
    public static final String DB_KEY_RECORD_LAST_EDIT_DATE = "lastEditDate";
    public static final String DB_KEY_USER_NAME = "user_name";
    public static final String DB_KEY_USER_EMAIL = "user_email";

    private static DatabaseManager instance;
    private SQLiteDatabase database;
    /**
     * Receives each operation reported by onAsyncOperationCompleted; being copy-on-write, it can
     * take appends from the async session's callback without extra locking.
     */
    private final List<AsyncOperation> completedOperations;

    /**
     * Replaced on every open call and shared by all methods.
     */
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private AsyncSession asyncSession;
    private final DatabaseUpgradeHelper databaseUpgradeHelper;

    /**
     * Creates the upgrade helper with a null cursor factory; a database is fetched from it only in
     * openReadableDb or openWritableDb.
     */
    public DatabaseManager(Context context) {
        databaseUpgradeHelper = new DatabaseUpgradeHelper(context, DATABASE_NAME, null);
        completedOperations = new CopyOnWriteArrayList<>();
    }

    /**
     * The first call creates the instance with its Context; later calls return that instance and
     * ignore their argument.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Moves each record whose type has the same type text as type over to replacementType's id,
     * saving one record at a time; it does nothing when replacementType is null. Matching is by
     * text, not id, so records of another type row with equal text move too. Each record costs one
     * getRecordType call, which reopens the database. It runs inside deleteRecordType's lock, and
     * the nested synchronized calls re-enter that lock on the same thread.
     */
    private void replaceRecordsType(DBRecordType type, DBRecordType replacementType) {
        if (replacementType != null) {
            List<DBRecord> records = daoSession.getDBRecordDao().queryBuilder().list();
            if (records != null && !records.isEmpty()) {
                for (DBRecord record : records) {
                    DBRecordType recordType = getRecordType(record.getRecordTypeId());
                    if (recordType != null && TextUtils.equals(recordType.getType(), type.getType())) {
                        record.setRecordTypeId(replacementType.getId());
                        record.update();
                        Logger.info("deleteRecordType -> updated record type from '" + type.getType() + "' to '" + replacementType.getType() + "'");
                    }
                }
            }
        }
    }

    /**
     * Deletes only rows matching both the id and the insert date of recordToDelete, so a row whose
     * stored insert date differs is left in place. The matches are removed in one transaction, and
     * nothing happens when none match.
     */
    @Override
    public synchronized void deleteRecord(DBRecord recordToDelete) {
        try {
            openWritableDb();
            AbstractDao<DBRecord, Long> dao = daoSession.getDBRecordDao();
            WhereCondition idCondition = dao.queryBuilder().and(
                    DBRecordDao.Properties.Id.eq(recordToDelete.getId()),
                    DBRecordDao.Properties.InsertDate.eq(recordToDelete.getInsertDate()));
            List<DBRecord> records = dao.queryBuilder().where(idCondition).list();
            dao.deleteInTx(records);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * With no replacement the type's records are deleted; otherwise they are re-pointed to the
     * replacement. Only then is the type row removed. If the nested deletion fails, it logs the
     * error itself and the type is still deleted here.
     */
    @Override
    public synchronized void deleteRecordType(DBRecordType recordTypeToDelete, DBRecordType replacementType) {
        try {
            openWritableDb();
            if (replacementType == null) {
                deleteRecordsByRecordTypeId(recordTypeToDelete.getId());
            } else {
                replaceRecordsType(recordTypeToDelete, replacementType);
            }
            // Fetched after the nested calls, because each of them reopens the database and
            // replaces daoSession.
            AbstractDao<DBRecordType, Long> dao = daoSession.getDBRecordTypeDao();
            List<DBRecordType> records = dao.queryBuilder().where(DBRecordTypeDao.Properties.Id.eq(recordTypeToDelete.getId())).list();
            dao.deleteInTx(records);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Removes all records with the given type id in one transaction; the logged count is taken
     * from the query before the delete.
     */
    @Override
    public synchronized void deleteRecordsByRecordTypeId(Long recordTypeId) {
        try {
            openWritableDb();
            AbstractDao<DBRecord, Long> dao = daoSession.getDBRecordDao();
            List<DBRecord> records = dao.queryBuilder()
                    .where(DBRecordDao.Properties.RecordTypeId.eq(recordTypeId))
                    .list();
            Logger.log("Deleted %d records", records.size());
            dao.deleteInTx(records);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Same pattern as deleteRecordsByRecordTypeId, keyed by user id; the user row itself is
     * removed only by deleteUserById.
     */
    @Override
    public synchronized void deleteRecordsByUserId(Long userId) {
        try {
            openWritableDb();
            AbstractDao<DBRecord, Long> dao = daoSession.getDBRecordDao();
            List<DBRecord> records = dao.queryBuilder()
                    .where(DBRecordDao.Properties.UserId.eq(userId))
                    .list();
            Logger.log("Deleted %d records", records.size());
            dao.deleteInTx(records);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Returns true whenever no exception is thrown; it does not check that a row was actually
     * removed.
     */
    @Override
    public synchronized boolean deleteUserById(Long userId) {
        try {
            openWritableDb();
            daoSession.getDBUserDao().deleteByKey(userId);
            daoSession.clear();
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Builds one query from the filter. The user id and the inclusive date range are always
     * applied, then optional conditions for deposit side, type ids and note text. Results are
     * ordered newest first and capped at filter.getLimit(). Successive where calls on the builder
     * are combined with AND. The logging and filter reads sit inside the try, so a null filter,
     * user or date yields the empty list.
     */
    @Override
    public synchronized List<DBRecord> getFilteredRecords(Calendar fromDate, Calendar toDate, RecordFilter filter) {
        List<DBRecord> filteredRecords = new ArrayList<>();
        try {
            Logger.debug("DatabaseManager :: getFilteredRecords -> fromDate=" +
                    new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(fromDate.getTime()));
            Logger.debug("DatabaseManager :: getFilteredRecords -> toDate=" +
                    new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(toDate.getTime()));
            Logger.debug("DatabaseManager :: getFilteredRecords with filter: " + filter.toString());
            openWritableDb();
            QueryBuilder<DBRecord> qb = daoSession.getDBRecordDao().queryBuilder();
            qb.where(DBRecordDao.Properties.UserId.eq(filter.getUser().getId()));
            qb.where(DBRecordDao.Properties.Date.between(fromDate.getTime(), toDate.getTime()));
            if (filter.isUseAmountType()) {
                // amount type 1 selects deposits only, 2 selects non-deposits only
                if (filter.getAmountType() == 1) {
                    qb.where(DBRecordDao.Properties.IsDeposite.eq(true));
                } else if (filter.getAmountType() == 2) {
                    qb.where(DBRecordDao.Properties.IsDeposite.eq(false));
                }
            }
            // An empty type list adds no condition, so it matches every type rather than none.
            if (filter.isUseRecordTypes() && filter.getRecordTypes().size() > 0) {
                qb.where(DBRecordDao.Properties.RecordTypeId.in(filter.getRecordTypes()));
            }
            if (filter.isUseStringSearch() && !TextUtils.isEmpty(filter.getSearchString())) {
                // The search text goes into the LIKE pattern as typed, so % or _ in it act as
                // wildcards; e.g. "rent" becomes "%rent%" and matches "Car rent paid".
                qb.where(DBRecordDao.Properties.Note.like("%" + filter.getSearchString() + "%"));
            }
            qb.orderDesc(DBRecordDao.Properties.Date);
            qb.limit(filter.getLimit());
            filteredRecords = qb.list();
            Logger.debug("DatabaseManager :: getFilteredRecords, retrieved " + filteredRecords.size() + " records");
            // Clearing after list() keeps the returned entities but drops them from the session's
            // identity cache.
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return filteredRecords;
    }

    /**
     * Runs getFilteredRecords on a new thread and posts the result, with the date range and
     * filter, to the main thread. The listener is checked for null there, so passing null simply
     * discards the result. Each call starts its own thread, so overlapping calls may deliver their
     * results in any order.
     */
    @Override
    public void getFilteredRecordsAsynchronously(Calendar fromDate, Calendar toDate, RecordFilter filter, GetFilteredRecordsListener listener) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Thread recordLoadingThread = new Thread(new Runnable() {
            private void notifyListener(final Calendar fromDate, final Calendar toDate, final List<DBRecord> DBRecords) {
                uiHandler.post(() -> {
                    if (listener != null) {
                        listener.onFilteredRecordsLoaded(fromDate, toDate, DBRecords, filter);
                    }
                });
            }

            @Override
            public void run() {
                // Logs the filter's own dates, which need not equal the fromDate and toDate that
                // are actually queried.
                Logger.debug("getFilteredRecordsAsynchronously -> from '" +
                        new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(filter.getFromDate().getTime()) +
                        "' to '" + new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(filter.getToDate().getTime()) + "'");
                filter.getUser();
                List<DBRecord> records = getFilteredRecords(fromDate, toDate, filter);
                notifyListener(fromDate, toDate, records);
            }
        });
        recordLoadingThread.start();
    }

    /**
     * Same threading as getFilteredRecordsAsynchronously, then builds statistics from the results.
     * Each amount string is parsed as a double and passed to addCredit for deposits or addDebit
     * otherwise, and the record is also passed with recordTypes to the chart data. E.g. a deposit
     * of "50.5" leads to addCredit(50.5), and a non-deposit of "20" leads to addDebit(20.0).
     */
    @Override
    public void getFilteredRecordsWithStatisticsAsynchronously(Calendar fromDate, Calendar toDate, RecordFilter filter, RecordTypes recordTypes, GetFilteredRecordsWithStatistics listener) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Thread recordLoadingThread = new Thread(new Runnable() {
            private void notifyListener(final Calendar fromDate, final Calendar toDate, final RecordStatistics recordStatistics, final RecordFilter filter) {
                uiHandler.post(() -> {
                    if (listener != null) {
                        listener.onFilteredRecordsWithStatisticsLoaded(fromDate, toDate, recordStatistics, filter);
                    }
                });
            }

            @Override
            public void run() {
                filter.getUser();
                List<DBRecord> records = getFilteredRecords(fromDate, toDate, filter);
                Logger.debug("getFilteredRecordsWithStatisticsAsynchronously -> from '" +
                        new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(filter.getFromDate().getTime()) +
                        "' to '" + new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(filter.getToDate().getTime()) + "'");
                RecordStatistics statistics = new RecordStatistics();
                statistics.setRecords(records);
                if (!records.isEmpty()) {
                    for (DBRecord record : records) {
                        // This loop is outside any catch, so a non-numeric amount makes
                        // parseDouble throw on the worker thread and no result is posted.
                        if (record.getIsDeposite()) {
                            statistics.addCredit(Double.parseDouble(record.getAmount()));
                        } else {
                            statistics.addDebit(Double.parseDouble(record.getAmount()));
                        }
                        statistics.findRecordTypeAndAddToChartData(record, recordTypes);
                    }
                }
                notifyListener(fromDate, toDate, statistics, filter);
            }
        });
        recordLoadingThread.start();
    }

    /**
     * limit(1) keeps unique() from failing when several records share the insert date; which one
     * is returned is then not fixed by any ordering. Returns null when none exists or the query
     * throws.
     */
    @Override
    public synchronized DBRecord getRecordByInsertDate(Long insertDate) {
        DBRecord record = null;
        try {
            openReadableDb();
            record = daoSession.getDBRecordDao().queryBuilder().where(DBRecordDao.Properties.InsertDate.eq(insertDate))
                    .limit(1).unique();
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return record;
    }

    /**
     * Loads by primary key; returns null when the id does not exist or the lookup throws.
     */
    @Override
    public synchronized DBRecordType getRecordType(Long recordTypeId) {
        DBRecordType recordType = null;
        try {
            openReadableDb();
            recordType = daoSession.getDBRecordTypeDao().load(recordTypeId);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return recordType;
    }

    /**
     * Takes the first type whose text equals the argument; when none match, get(0) throws, the
     * error is logged and null is returned.
     */
    @Override
    public DBRecordType getRecordTypeByName(String recordTypeType) {
        DBRecordType recordType = null;
        try {
            openReadableDb();
            recordType = daoSession.getDBRecordTypeDao().queryBuilder()
                    .where(DBRecordTypeDao.Properties.Type.eq(recordTypeType))
                    .limit(1).list().get(0);
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return recordType;
    }

    /**
     * Loads all types on a new thread and posts them to the main thread, skipping the call when
     * the listener is null.
     */
    @Override
    public void getRecordTypesAsynchronously(DBRecordTypeListener listener) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Thread recordLoadingThread = new Thread(new Runnable() {
            private void notifyListener(final List<DBRecordType> DBRecordTypes) {
                uiHandler.post(() -> {
                    if (listener != null) {
                        listener.onRecordTypesLoadedFromDatabase(DBRecordTypes);
                    }
                });
            }

            @Override
            public void run() {
                List<DBRecordType> records = getRecordTypes();
                if (records == null) records = new ArrayList<>();
                // The listener receives a non-null list, which is empty if loading failed.
                notifyListener(records);
            }
        });
        recordLoadingThread.start();
    }

    /**
     * Exact name match; returns null when no user has that name or the query throws. With
     * duplicate names, limit(1) picks one without a defined order.
     */
    @Override
    public synchronized DBUser getUserByName(String userName) {
        Logger.info("getUserByName: %s", userName);
        DBUser selectedUser = null;

        try {
            openReadableDb();
            List<DBUser> users = daoSession.getDBUserDao().queryBuilder()
                    .where(DBUserDao.Properties.Name.eq(userName)).limit(1).list();
            if (!users.isEmpty()) {
                selectedUser = users.get(0);
            }
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return selectedUser;
    }

    /**
     * insertOrReplace writes by primary key and overwrites an existing row with the same id. The
     * same object is returned, also when the argument is null or the write failed.
     */
    @Override
    public synchronized DBRecord insertOrUpdateRecord(DBRecord recordToInsert) {
        if (recordToInsert != null) {
            try {
                openWritableDb();
                daoSession.insertOrReplace(recordToInsert);
                daoSession.clear();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return recordToInsert;
    }

    /**
     * Same replace-by-key write for record types; null is ignored and failures are only logged.
     */
    @Override
    public synchronized void insertOrUpdateRecordType(DBRecordType recordType) {
        if (recordType != null) {
            try {
                openWritableDb();
                daoSession.insertOrReplace(recordType);
                daoSession.clear();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Uses plain insert rather than insertOrReplace, so a user whose key already exists makes the
     * insert throw; the error is logged and the user is still returned.
     */
    @Override
    public synchronized DBUser insertUser(DBUser user) {
        if (user != null) {
            try {
                openWritableDb();
                daoSession.getDBUserDao().insert(user);
                Logger.info("Inserted user with name %s to the schema", user.getName());
                daoSession.clear();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return user;
    }

    /**
     * Returns all users in a new list, empty on failure.
     */
    @Override
    public synchronized ArrayList<DBUser> listUsers() {
        ArrayList<DBUser> users = new ArrayList<>();
        try {
            openReadableDb();
            users.addAll(daoSession.getDBUserDao().loadAll());
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return users;
    }

    /**
     * Registered as listener on each async session created by the open methods; it only logs and
     * stores the completed operation.
     */
    @Override
    public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
        Logger.debug("onAsyncOperationCompleted");
        completedOperations.add(asyncOperation);
    }

    /**
     * Fetches a readable database from the helper and replaces DaoMaster, DaoSession and
     * AsyncSession, registering this object as the async listener. Each call discards the previous
     * session and its cache. The synchronized data methods call it while holding the instance
     * lock.
     */
    public void openReadableDb() throws SQLiteException {
        database = databaseUpgradeHelper.getReadableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    /**
     * Same as openReadableDb but asks for a writable database; it is used by every write method
     * and by getFilteredRecords.
     */
    public void openWritableDb() throws SQLiteException {
        database = databaseUpgradeHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    /**
     * Writes userToUpdate through the session by its key; a null argument is ignored and failures
     * are only logged.
     */
    @Override
    public synchronized void updateUser(DBUser userToUpdate) {
        if (userToUpdate != null) {
            try {
                openWritableDb();
                daoSession.update(userToUpdate);
                Logger.info("Updated user ID %d, name %s from the schema", userToUpdate.getId(), userToUpdate.getName());
                daoSession.clear();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns all record types in a new list, empty on failure; getRecordTypesAsynchronously calls
     * it from its worker thread.
     */
    @Override
    public synchronized ArrayList<DBRecordType> getRecordTypes() {
        ArrayList<DBRecordType> types = new ArrayList<>();
        try {
            openReadableDb();
            types.addAll(daoSession.getDBRecordTypeDao().loadAll());
            daoSession.clear();
        } catch (Exception e) {
            Logger.error(e);
        }
        return types;
    }
}
