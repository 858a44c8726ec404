package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Gets the ID of an object.
 */
final class AccountIdGetter implements IdGetter<Account> {

    @Override
    public long getId(Account object) {
        // Returns the stored ID. A value of 0 means this Account has not been put yet.
        return object.getId();
    }
}
