/*
 * Helpers for records: an expiry check against the current clock, a network check passed through
 * to IntentHelper, and moving all records of one type to another.
 */
package app.persistence

import android.content.Context
import app.billing.DateUtils
import app.billing.IntentHelper
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.RecordType

object RecordUtils {
    fun isExpired(record: Record): Boolean {
        val now = DateUtils.currentTimeMillis()
        val expiration = record.expiresAtInMillis
        // A record without an expiry time never counts as expired, and one that expires exactly at
        // now is not yet expired.
        return if (expiration != null) {
            expiration < now
        } else false

    }

    fun isNetworkAvailable(context: Context): Boolean = IntentHelper.isNetworkAvailable(context)

    fun moveRecords(
        recTypeToUpdate: RecordType,
        recTypeToUpdateWith: RecordType
    ) {
        // Each record gets both its type name and its type relation changed so the two agree, and
        // each is saved one at a time.
        val records = RecordStore.getByRecordType(recTypeToUpdate.name)
        for (record in records) {
            record.recordType = recTypeToUpdateWith.name
            record.type.target = recTypeToUpdateWith
            RecordStore.save(record)
        }
    }
}
