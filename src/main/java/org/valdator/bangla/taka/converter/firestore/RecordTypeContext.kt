package org.valdator.bangla.taka.converter.firestore

import app.billing.DateUtils
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.model.RecordType

/**
 * Converts record types between the GreenDAO database and the ObjectBox model.
 */
object RecordTypeContext {

    /** The GreenDAO id is kept as greenDaoId, so a copied type is recognised later. */
    fun convertDBRecordTypeToObjectBoxRecordType(dbRecordType: DBRecordType): RecordType =
        RecordType(
            greenDaoId = dbRecordType.id,
            name = dbRecordType.type ?: "",
            insertDate = dbRecordType.insertDate?.time ?: DateUtils.currentTimeMillis()
        )
}
