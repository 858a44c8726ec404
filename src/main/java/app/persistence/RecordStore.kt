/*
 * Central ObjectBox access for Record entities: single and bulk writes, deletes by entity or list,
 * and lookups by Firestore ID, insert timestamp, account name and record type name.
 * RecordUtils.moveRecords and RecordTypeDeleter use the record type query and the bulk removal
 * when a type is deleted.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.Record_

object RecordStore {
    /**
     * Renaming the JVM getter avoids a signature clash with getBox() below.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Record::class.java)
    fun insert(record: Record): Long = box.put(record)

    fun getBox(): Box<Record> {
        return box
    }

    fun remove(record: Record) {
        box.remove(record)
    }

    fun save(record: Record) {
        box.put(record)
    }

    fun update(record: Record) {
        box.put(record)
    }

    fun saveAll(records: List<Record>) {
        box.put(records)
    }

    fun removeAll(records: List<Record>) {
        box.remove(records)
    }

    fun count() = box.count()

    fun getByFirestoreId(firestoreID: String): Record? =
        box.query(Record_.firestoreId.equal(firestoreID)).build().findFirst()

    /**
     * Compares a millisecond timestamp for equality; if two records share it, only the first found
     * is returned.
     */
    fun getByInsertDate(insertDate: Long): Record? =
        box.query(Record_.insertDate.equal(insertDate)).build().findFirst()

    fun getByAccountName(accountName: String): MutableList<Record> =
        box.query(Record_.account.equal(accountName)).build().find()

    /**
     * Matches the stored type name string, not the type relation.
     */
    fun getByRecordType(recordType: String): MutableList<Record> =
        box.query(Record_.recordType.equal(recordType)).build().find()

}
