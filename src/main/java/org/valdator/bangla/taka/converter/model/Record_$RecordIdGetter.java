package org.valdator.bangla.taka.converter.model;

import n6.b_2;

/**
 * Reads the key from a Record; any other object throws ClassCastException.
 */
final class Record_$RecordIdGetter implements b_2 {

    @Override
    public long getId(Object object) {
        return getId((Record) object);
    }

    public long getId(Record object) {
        return object.getId();
    }

}
