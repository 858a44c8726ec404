/*
 * Holds the criteria for filtering one user's records: a date range, a set of record type ids, an
 * amount type, a search string and a limit. Each of the first four has its own Boolean switch, and
 * all four switches start false. The init block sets the date range, and addRecordType and
 * removeRecordType change the id list only when the id is absent or present.
 */
package org.valdator.bangla.taka.converter.data

import app.billing.DateUtils
import java.io.Serializable
import java.util.Calendar
import org.valdator.bangla.taka.converter.database.dao.DBUser
import logging.Logger

/**
 * This object is used to filter records.
 */
class RecordFilter(var user: DBUser) : Serializable {
    // time interval
    var isUseTimeInterval = false
    /**
     * The init block sets this to the current time minus seven days and sets toDate to the current
     * time, so a new filter covers the last seven days.
     */
    var fromDate: Calendar

    var toDate: Calendar

    // record types
    var isUseRecordTypes = false

    var recordTypes: ArrayList<Long>? = ArrayList()

    // amount type
    var isUseAmountType = false

    /**
     * The default 0 has the same value as RECORD_FILTER_CREDIT_AND_DEPOSIT.
     */
    var amountType = 0

    // search string
    var isUseStringSearch = false

    var searchString = ""

    // limit
    var limit = 222

    /**
     * Adds the id only when it is absent, so ids added through this method appear at most once.
     */
    fun addRecordType(id: Long) {
        if (!recordTypes!!.contains(id)) {
            Logger.log("RecordFilter -> addRecordType: " + id)
            recordTypes!!.add(id)
        }
    }

    /**
     * Returns false when the list is null instead of throwing.
     */
    fun containsRecordTypeId(recordTypeId: Long?): Boolean {
        return if (recordTypes != null) recordTypes!!.contains(recordTypeId) else false
    }

    fun removeRecordType(id: Long?) {
        if (recordTypes!!.contains(id)) {
            Logger.log("RecordFilter -> removeRecordType: %s ", id)
            recordTypes!!.remove(id)
        }
    }

    override fun toString(): String {
        return "RecordFilter{" +
                "useTimeInterval=" + isUseTimeInterval +
                ", useAmountType=" + isUseAmountType +
                ", useRecordTypes=" + isUseRecordTypes +
                ", useStringSearch=" + isUseStringSearch +
                ", fromDate=" + DateUtils.createDateFormat().format(fromDate.time) +
                ", toDate=" + DateUtils.createDateFormat().format(toDate.time) +
                ", amountType=" + amountType +
                ", recordTypes=" + recordTypes +
                ", limit=" + limit +
                ", searchString='" + searchString + '\'' +
                '}'
    }

    companion object {
        const val RECORD_FILTER_CREDIT_AND_DEPOSIT = 0
        const val RECORD_FILTER_CREDIT_ONLY = 1
        const val RECORD_FILTER_DEPOSIT_ONLY = 2
    }

    init {
        fromDate = Calendar.getInstance()
        fromDate.timeInMillis = System.currentTimeMillis()
        fromDate.add(Calendar.DAY_OF_YEAR, -7)
        toDate = Calendar.getInstance()
        toDate.timeInMillis = System.currentTimeMillis()
    }
}
