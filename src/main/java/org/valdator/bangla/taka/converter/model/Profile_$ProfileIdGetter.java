package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID property of a Profile.
 */
final class Profile_$ProfileIdGetter implements IdGetter {

    /**
     * Untyped entry point. A non-Profile argument throws ClassCastException.
     */
    @Override
    public long getId(Object object) {
        return getId((Profile) object);
    }

    public long getId(Profile object) {
        return object.getId();
    }
}
