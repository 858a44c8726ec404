/*
 * Collects money totals and per-record-type sums for a set of records. credit and debit change
 * only through addCredit and addDebit. findRecordTypeAndAddToChartData fills the two Long-keyed
 * maps and leaves those totals untouched, so the caller alone keeps totals and chart sums in step.
 * The String-keyed maps and the two record lists are only stored and printed here.
 */
package org.valdator.bangla.taka.converter.data

import java.io.Serializable
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.model.Record

class RecordStatistics : Serializable {
    var credit = 0.0
    var debit = 0.0
    /**
     * LinkedHashMap keeps keys in first-insertion order, so iterating yields type ids in the order
     * they were first seen.
     */
    val recordTypesPieChartCreditData: LinkedHashMap<Long, Double> = LinkedHashMap()
    val recordTypesPieChartDebitData: LinkedHashMap<Long, Double> = LinkedHashMap()
    var records: List<DBRecord>? = null
    var firestoreRecords: List<Record>? = null
    val recordTypesPieChartCreditDataFirebase: LinkedHashMap<String, Double> = LinkedHashMap()
    val recordTypesPieChartDebitDataFirebase: LinkedHashMap<String, Double> = LinkedHashMap()

    fun addCredit(credit: Double) {
        this.credit += credit
    }

    fun addDebit(debit: Double) {
        this.debit += debit
    }

    /**
     * Picks the credit map for deposits and the debit map otherwise. It then adds the amount under
     * the record's type id if that id matches an entry with a non-null id in recordTypes. Example:
     * a deposit of 10 with type id 3, when the credit map holds 3 -> 4.5, leaves 3 -> 14.5.
     */
    fun findRecordTypeAndAddToChartData(dbRec: DBRecord, recordTypes: RecordTypes) {
        val recType = if (dbRec.isDeposite) recordTypesPieChartCreditData else recordTypesPieChartDebitData
        var recordTypeFound = false

        if (recordTypes.recordTypes != null) {
            for (i in recordTypes.recordTypes!!.indices) {
                val dbRecTypeId = dbRec.recordTypeId
                val recEntryId = recordTypes.recordTypes!![i].id
                if (recEntryId != null && dbRecTypeId == recEntryId) {
                    recordTypeFound = true
                    if (recType.containsKey(dbRec.recordTypeId)) {
                        var value = 0.0
                        value = recType[dbRec.recordTypeId]!!
                        recType[dbRec.recordTypeId] = value + dbRec.amount.toDouble()
                    } else {
                        recType[dbRec.recordTypeId] = dbRec.amount.toDouble()
                    }
                    break
                }
            }
        }

        // There is a record type,
        // but the used id isn't in the list --> move
        // the record
        if (!recordTypeFound) {
            // Unmatched records are summed under key 5. This includes every record when
            // recordTypes.recordTypes is null. A found record whose type id is 5 adds to the same
            // key.
            val otherRecId = 5L
            if (recType.containsKey(otherRecId)) {
                var value = 0.0
                value = recType[otherRecId]!!
                recType[otherRecId] = value + dbRec.amount.toDouble()
            } else {
                recType[otherRecId] = dbRec.amount.toDouble()
            }
        }
    }

    override fun toString(): String {
        return "RecordStatistics{" +
                "firestoreRecords=" + firestoreRecords +
                "records=" + records +
                ", credit=" + credit +
                ", debit=" + debit +
                ", recordTypesPieChartCreditData=" + recordTypesPieChartCreditData +
                ", recordTypesPieChartDebitData=" + recordTypesPieChartDebitData +
                ", firestoreRecordTypesPieChartCreditData=" + recordTypesPieChartCreditDataFirebase +
                ", firestoreRecordTypesPieChartDebitData=" + recordTypesPieChartDebitDataFirebase +
                '}'
    }
}
