/*
 * Checks the SQLite bookkeeping database directly, with no activity. BookkeepingService and its
 * DatabaseManager work on background threads and post results to the main thread, and waitFor lets
 * both progress. One test fills an account with records and checks the statistics computed for the
 * default period. The other writes a schema-version-1 file by hand and checks that opening
 * DatabaseManager upgrades it without losing rows.
 */
package org.valdator.bangla.taka.converter.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.data.RecordStatistics
import org.valdator.bangla.taka.converter.database.context.AccountContext
import org.valdator.bangla.taka.converter.database.context.DBRecordContext
import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.service.BookkeepingService

/**
 * A plain Application replaces the app's own, so no app startup code runs before the test builds
 * the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookkeepingDatabaseTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /** Lets the database threads finish and runs what they posted to the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up silently after 10 s; a timeout then shows as a failed assertion or a null after
        // the loop.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun record(userId: Long, typeId: Long, amount: String, deposit: Boolean, daysAgo: Int): DBRecord {
        // The record is dated daysAgo days before now, and that date serves as its date, insert
        // date and last edit date.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.time
        return DBRecord(null, null, "", date, amount, "note", "", deposit, date, date, "", false, userId, typeId)
    }

    @Test
    fun balanceOverviewSumsTheActiveAccountsRecordsByType() {
        val service = BookkeepingService(context)
        // The service loads record types in the background; the list is null until then.
        waitFor { service.recordTypes.recordTypes != null }
        // A fresh database gets the default "other" type (id 5).
        assertEquals(listOf(5L), service.recordTypes.recordTypes.map { it.id })

        DBRecordTypeContext.createDBRecordTypeInGreenDAODB(service, DBRecordType(1L, "Food", "", Date()))
        // Reloads the type list so that Food (id 1) is in it; type 99 never is.
        service.refreshRecordTypes()
        val account = DBUser(7L, "Shop", "Shop", "", "", "")
        // The test relies on the new account becoming the active user, which is checked below.
        AccountContext.createAccount(service, account)
        DBRecordContext.createDBRecord(service, record(7L, 1L, "100.5", true, 1))
        DBRecordContext.createDBRecord(service, record(7L, 1L, "20", false, 2))
        DBRecordContext.createDBRecord(service, record(7L, 99L, "4.5", false, 3)) // type no longer listed
        DBRecordContext.createDBRecord(service, record(7L, 1L, "1000", true, 30)) // outside the period
        DBRecordContext.createDBRecord(service, record(8L, 1L, "1000", true, 1)) // another account

        val user = service.activeUser
        assertEquals("Shop", user.name)
        // limit is raised so paging drops no record from the statistics.
        val filter = RecordFilter(user).apply { limit = Int.MAX_VALUE }
        var statistics: RecordStatistics? = null
        service.databaseManager.getFilteredRecordsWithStatisticsAsynchronously(
            filter.fromDate, filter.toDate, filter, service.recordTypes
        ) { _, _, stats, _ -> statistics = stats }
        waitFor { statistics != null }

        val stats = statistics!!
        // Three records count: 100.5 and 20 of type 1 and 4.5 of type 99, all of account 7 within
        // the period. The 30-day-old record and account 8's are left out.
        assertEquals(3, stats.records!!.size)
        assertEquals(100.5, stats.credit, 0.001)
        // Debit is 20 + 4.5 = 24.5.
        assertEquals(24.5, stats.debit, 0.001)
        assertEquals(mapOf(1L to 100.5), stats.recordTypesPieChartCreditData)
        // The 4.5 debit of unlisted type 99 is charted under 5, the default other type, beside
        // type 1's 20.
        assertEquals(mapOf(1L to 20.0, 5L to 4.5), stats.recordTypesPieChartDebitData)
    }

    @Test
    fun aVersionOneDatabaseIsUpgradedWhenOpened() {
        // Schema version 1: the columns the four migrations add are not there yet.
        val path = context.getDatabasePath(DatabaseManager.DATABASE_NAME)
        // The file is made at the path DatabaseManager opens, so the manager finds an existing
        // version-1 database instead of creating a new one.
        path.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(path, null).apply {
            execSQL("CREATE TABLE DBRECORD (_id INTEGER PRIMARY KEY, SERVER_OBJECT_ID INTEGER, DATE INTEGER, AMOUNT TEXT, NOTE TEXT, URL_INVOICE TEXT, IS_DEPOSITE INTEGER, INSERT_DATE INTEGER, LAST_EDIT_DATE INTEGER, IMAGE_URL TEXT, USER_ID INTEGER NOT NULL, RECORD_TYPE_ID INTEGER NOT NULL)")
            execSQL("CREATE TABLE DBUSER (_id INTEGER PRIMARY KEY, EMAIL TEXT, NAME TEXT)")
            execSQL("CREATE TABLE DBRECORD_TYPE (_id INTEGER PRIMARY KEY, TYPE TEXT)")
            val now = System.currentTimeMillis()
            execSQL("INSERT INTO DBUSER VALUES (?, ?, ?)", arrayOf<Any>(3L, "old@shop", "Old shop"))
            execSQL("INSERT INTO DBRECORD_TYPE VALUES (?, ?)", arrayOf<Any>(5L, "Other"))
            execSQL("INSERT INTO DBRECORD VALUES (?, NULL, ?, ?, ?, '', 1, ?, ?, '', ?, ?)",
                arrayOf<Any>(1L, now, "42", "old record", now, now, 3L, 5L))
            // Stores 1 as SQLite's user_version; the upgrade on open starts from that number.
            version = 1
            close()
        }

        // Opening the manager runs the migrations, and the old user, type and record must survive
        // them.
        val manager = DatabaseManager(context)
        val user = manager.getUserByName("Old shop")
        assertNotNull(user)
        assertEquals("Other", manager.getRecordType(5L).type)
        val records = manager.getFilteredRecords(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }, Calendar.getInstance(), RecordFilter(user))
        assertEquals(listOf("old record"), records.map { it.note })
        // isDeleted comes from a column the migrations add; the old row must read false.
        assertEquals(false, records[0].isDeleted)
        // 1 plus the four migrations gives user_version 5, read back from the file itself.
        assertEquals(5, SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version })
    }
}
