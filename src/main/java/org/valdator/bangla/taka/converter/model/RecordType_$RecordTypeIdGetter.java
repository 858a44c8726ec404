package org.valdator.bangla.taka.converter.model;

import n6.b_2;

/**
 * Reads the key from a RecordType; any other object throws ClassCastException.
 */
final class RecordType_$RecordTypeIdGetter implements b_2 {

    @Override
    public long getId(Object object) {
        return getId((RecordType) object);
    }

    public long getId(RecordType object) {
        return object.getId();
    }

}
