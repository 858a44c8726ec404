/*
 * Handles the records of a record type that is being deleted, either by moving them to another
 * type or by deleting them. deleteRecordType first asks findReplacementType for a target. That is
 * the localized "other" type when it exists and is not the type being deleted, otherwise the first
 * type with a different name, otherwise null. Null means the records are removed from RecordStore.
 */
package app.persistence

import android.content.Context
import android.text.TextUtils
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.RecordType

object RecordTypeDeleter {
    fun findReplacementType(
        context: Context,
        recordTypeToDelete: RecordType
    ): RecordType? {
        val otherString = context.getString(R.string.other)
        val recordType = RecordTypeDao.findByName(otherString)
        // TextUtils.equals compares content and treats two nulls as equal, so a type with the same
        // name as the deleted one is never chosen.
        return if (recordType != null && !TextUtils.equals(recordType.name, recordTypeToDelete.name)) {
            recordType
        } else {
            val allRecordTypes = RecordTypeDao.getAll()
            // At least two types are needed, because a single one must be the type being deleted.
            // For example, with types Food and Other, deleting Other reaches this branch and
            // returns Food.
            if (allRecordTypes != null && allRecordTypes.isNotEmpty() && allRecordTypes.size != 1) {
                allRecordTypes.first<RecordType> {
                    !TextUtils.equals(
                        it?.name,
                        recordTypeToDelete.name
                    )
                }
            } else null
        }
    }

    fun deleteRecordType(
        context: Context,
        recordTypeToDelete: RecordType
    ) {
        val replacementType = findReplacementType(context, recordTypeToDelete)
        if (replacementType == null) {
            // No other type exists, so the records are deleted instead of moved.
            RecordStore.removeAll(recordTypeToDelete.records)
        } else {
            RecordUtils.moveRecords(recordTypeToDelete, replacementType)
        }
    }
}
