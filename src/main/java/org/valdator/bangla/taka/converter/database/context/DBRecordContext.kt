/*
 * Forwards record operations to the BookkeepingService database manager. createDBRecord,
 * editDBRecord and deleteDBRecord each log an analytics event after the database call, so an
 * exception from that call means no event is logged.
 */
package org.valdator.bangla.taka.converter.database.context

import app.billing.AnalyticsLogger
import org.valdator.bangla.taka.converter.database.IDatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.service.BookkeepingService

object DBRecordContext {
    /**
     * Uses the same insertOrUpdateRecord call as editDBRecord; only the event name differs.
     */
    fun createDBRecord(bookkeepingService: BookkeepingService, dbRecord: DBRecord) {
        bookkeepingService.databaseManager.insertOrUpdateRecord(dbRecord)
        AnalyticsLogger.logEvent("rec_created")
    }

    fun deleteDBRecord(bookkeepingService: BookkeepingService, dbRecord: DBRecord) {
        bookkeepingService.databaseManager.deleteRecord(dbRecord)
        AnalyticsLogger.logEvent("rec_deleted")
    }

    fun deleteDBRecordsByUserID(bookkeepingService: BookkeepingService, userId: Long) {
        val manager: IDatabaseManager? = bookkeepingService.databaseManager
        // A null manager makes this a no-op, and no analytics event is logged for this bulk
        // deletion.
        if (manager != null) {
            manager.deleteRecordsByUserId(userId)
        }
    }

    fun editDBRecord(bookkeepingService: BookkeepingService, dbRecord: DBRecord) {
        bookkeepingService.databaseManager.insertOrUpdateRecord(dbRecord)
        AnalyticsLogger.logEvent("rec_edited")
    }

    fun getDBRecordByInsertDate(bookkeepingService: BookkeepingService, insertDate: Long): DBRecord? {
        return bookkeepingService.databaseManager.getRecordByInsertDate(insertDate)
    }
}
