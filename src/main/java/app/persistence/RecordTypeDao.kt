package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.RecordType
import org.valdator.bangla.taka.converter.model.RecordType_

object RecordTypeDao {
    /**
     * The box is resolved the first time this object is used, so the shared box store must already
     * be available.
     */
    private val box = BoxStoreHolder.getBoxStore().boxFor(RecordType::class.java)

    fun count(): Long = box.d()

    fun insert(recordType: RecordType): Long = box.p(recordType)

    fun update(recordType: RecordType) {
        box.y(recordType)
    }

    fun save(recordType: RecordType) {
        box.p(recordType)
    }

    fun getBox(): Box<RecordType> = box

    fun findByName(name: String): RecordType? =
        box.s(RecordType_.name.b(name)).b().t()

    fun getAll(): List<RecordType> = box.h()
}
