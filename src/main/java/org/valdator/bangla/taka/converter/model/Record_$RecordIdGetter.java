/*
 * Reads a Record's id for the store; the Object overload casts and delegates to the typed one.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

final class Record_$RecordIdGetter implements IdGetter {

    @Override
    public long getId(Object object) {
        return getId((Record) object);
    }

    public long getId(Record object) {
        return object.getId();
    }

}
