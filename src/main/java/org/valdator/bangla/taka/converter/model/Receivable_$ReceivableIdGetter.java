/*
 * Reads a Receivable's ID for the store. The untyped overload casts and delegates, so a
 * non-Receivable argument throws ClassCastException.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID property of a Receivable.
 */
final class Receivable_$ReceivableIdGetter implements IdGetter {

    @Override
    public long getId(Object object) {
        return getId((Receivable) object);
    }

    public long getId(Receivable object) {
        return object.getId();
    }
}
