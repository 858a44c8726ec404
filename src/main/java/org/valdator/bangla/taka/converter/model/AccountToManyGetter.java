/*
 * Returns the Account's records list itself. Passing any other type throws ClassCastException.
 */
package org.valdator.bangla.taka.converter.model;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

/**
 * Used by the {@link Account_#records} relation.
 */
class AccountToManyGetter implements ToManyGetter {
    @Override
    public List getToMany(Object entity) {
        return ((Account) entity).records;
    }
}
