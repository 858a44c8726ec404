/*
 * Reads a Setting's id for the store; the Object overload casts and delegates to the typed one.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

final class Setting_$SettingIdGetter implements IdGetter {
    @Override
    public long getId(Object object) {
        return getId((Setting) object);
    }

    public long getId(Setting object) {
        return object.getId();
    }
}
