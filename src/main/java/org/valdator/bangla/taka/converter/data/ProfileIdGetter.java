/*
 * Returns a Profile's stored id for Profile_ and ProfileCursor.
 */
package org.valdator.bangla.taka.converter.data;

import z5.IdGetter;

final class ProfileIdGetter implements IdGetter<Profile> {

    @Override
    public long getId(Profile object) {
        return object.getId();
    }
}
