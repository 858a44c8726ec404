/*
 * Reads a RecordType's id for the store; the Object overload casts and delegates to the typed one.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

final class RecordType_$RecordTypeIdGetter implements IdGetter {

    @Override
    public long getId(Object object) {
        return getId((RecordType) object);
    }

    public long getId(RecordType object) {
        return object.getId();
    }

}
