/*
 * Wraps a mutable, serializable list of record types and resolves a type's name from its Firestore
 * id.
 */
package org.valdator.bangla.taka.converter.data

import org.valdator.bangla.taka.converter.model.RecordType
import java.io.Serializable

class RecordTypesFirebase(var recordTypes: MutableList<RecordType>) : Serializable {

    /**
     * This is a linear scan that returns the first match's name. An unknown id yields an empty
     * string, never null.
     */
    fun getRecordTypeNameById(firestoreId: String): String {
        for (recordType in recordTypes) {
            if (recordType.firestoreId == firestoreId) {
                return recordType.name
            }
        }
        return ""
    }

    fun add(recordType: RecordType) {
        recordTypes.add(recordType)
    }

    fun clear() {
        recordTypes.clear()
    }
}
