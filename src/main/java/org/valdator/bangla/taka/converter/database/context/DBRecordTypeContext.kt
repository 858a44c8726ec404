package org.valdator.bangla.taka.converter.database.context

import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.service.BookkeepingService
import logging.Logger

object DBRecordTypeContext {
    fun createDBRecordTypeInGreenDAODB(bookkeepingService: BookkeepingService, recType: DBRecordType) {
        bookkeepingService.databaseManager.insertOrUpdateRecordType(recType)
    }

    /**
     * replaceType may be null and is passed to the manager unchanged.
     */
    fun deleteDBRecordTypeFromGreenDAODB(bookkeepingService: BookkeepingService, recTypeToDelete: DBRecordType,
                                         replaceType: DBRecordType?) {
        bookkeepingService.databaseManager.deleteRecordType(recTypeToDelete, replaceType)
    }

    fun getDBRecordTypeByName(bookkeepingService: BookkeepingService, name: String): DBRecordType? {
        return bookkeepingService.databaseManager.getRecordTypeByName(name)
    }

    /**
     * Tries to figure out a suitable record type for replacing the given
     * one. Null is only returned if there are no other record types around.
     *
     * @param recordTypeToReplace   The record type to be replaced.
     * @return The replacement type.
     */
    fun getRecordTypeToReplaceWith(bookkeepingService: BookkeepingService, recordTypeToReplace: DBRecordType): DBRecordType? {
        // Two passes. The first prefers the type with id 5 unless that is the type being replaced.
        // The second takes the first type, in list order, whose id differs.
        var replaceType: DBRecordType? = null
        var i = 0
        // The size is read once, so the list must not change during the loop.
        val n = bookkeepingService.recordTypes.recordTypes.size
        while (i < n) {
            val id = bookkeepingService.recordTypes.recordTypes[i].id
            if (id != null && id == 5.toLong() && bookkeepingService.recordTypes.recordTypes[i].id != recordTypeToReplace.id) {
                replaceType = bookkeepingService.recordTypes.recordTypes[i]
                break
            }
            i++
        }
        // The result is null when the list is empty or every entry has the same id as
        // recordTypeToReplace.
        if (replaceType == null) { // "other" record type doesn't exist, just select another one
            i = 0
            val count = bookkeepingService.recordTypes.recordTypes.size
            while (i < count) {
                if (bookkeepingService.recordTypes.recordTypes[i].id != recordTypeToReplace.id) {
                    replaceType = bookkeepingService.recordTypes.recordTypes[i]
                    break
                }
                i++
            }
        }
        // replaceType may still be null here.
        return replaceType
    }

    /**
     * @return True if a record type with name @name exists.
     */
    fun isExistingRecordType(bookkeepingService: BookkeepingService, name: String): Boolean {
        // Existence is decided by name, not id.
        return if (bookkeepingService.databaseManager.getRecordTypeByName(name) != null) {
            Logger.log("Existing rec type")
            true
        } else {
            Logger.log("Non-existing rec type")
            false
        }
    }

    fun listDBRecordTypes(bookkeepingService: BookkeepingService): List<DBRecordType> {
        return bookkeepingService.databaseManager.recordTypes
    }
}
