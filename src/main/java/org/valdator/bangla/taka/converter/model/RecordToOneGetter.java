package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

/**
 * Used by {@link Record#recordAccount} {@link ToOne} relation.
 */
class RecordToOneGetter implements ToOneGetter {

    @Override
    public ToOne getToOne(Object entity) {
        // Returns the recordAccount field itself, so the records backlink can read it.
        return ((Record) entity).recordAccount;
    }
}
