package org.valdator.bangla.taka.converter.firestore

import app.persistence.AccountDao
import app.persistence.RecordTypeDao
import app.billing.AmountFormatter
import java.io.File
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.model.Record

/**
 * Record helpers shared by the record screens and the Firestore sync.
 */
object RecordContext {

    /** The ObjectBox copy of a local record; the amount is kept in cents, the GreenDAO id as greenDaoId. */
    fun convertDBRecordToObjectBoxRecord(dbRecord: DBRecord, typeName: String?, accountName: String?): Record =
        Record(
            greenDaoId = dbRecord.id,
            date = dbRecord.date,
            amount = AmountFormatter.parseCurrencyToCents(dbRecord.amount ?: ""),
            credit = dbRecord.isDeposite == true,
            recordType = typeName,
            invoiceName = dbRecord.imageUrl?.let { File(it).name } ?: "",
            invoiceUri = dbRecord.urlInvoice,
            note = dbRecord.note,
            account = accountName,
            insertDate = dbRecord.insertDate,
            lastEditDate = dbRecord.lastEditDate
        )

    /** Points the record's relations at the account and record type its name fields hold. */
    fun setAccountAndRecordType(record: Record) {
        record.recordAccount.target = record.account?.let { AccountDao.findByName(it) }
        record.type.target = record.recordType?.let { RecordTypeDao.findByName(it) }
    }
}
