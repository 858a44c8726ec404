package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.RecordType
import org.valdator.bangla.taka.converter.model.RecordType_

object RecordTypeDao {
    /**
     * The box is looked up in the shared box store on each use, so the store must already be
     * available.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(RecordType::class.java)

    fun count(): Long = box.count()

    fun insert(recordType: RecordType): Long = box.put(recordType)

    fun update(recordType: RecordType) {
        box.put(recordType)
    }

    fun save(recordType: RecordType) {
        box.put(recordType)
    }

    fun getBox(): Box<RecordType> = box

    fun findByName(name: String): RecordType? =
        box.query(RecordType_.name.equal(name)).build().findFirst()

    fun getAll(): List<RecordType> = box.all
}
