/*
 * Returns a Setting's id; SettingCursor.getId and Setting_.getIdGetter use the same instance.
 */
package org.valdator.bangla.taka.converter.data;

import z5.c_2;

final class SettingIdGetter implements c_2<Setting> {
    @Override
    public long getId(Setting object) {
        return object.getId();
    }
}
