package org.valdator.bangla.taka.converter.model;

import n6.b_2;

/**
 * Reads the key from a Setting; any other object throws ClassCastException.
 */
final class Setting_$SettingIdGetter implements b_2 {
    @Override
    public long getId(Object object) {
        return getId((Setting) object);
    }

    public long getId(Setting object) {
        return object.getId();
    }
}
