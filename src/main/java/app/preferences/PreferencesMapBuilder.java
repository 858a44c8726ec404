/*
 * Fluent builder that stores String-keyed PreferenceValue entries in the mutable preferences map
 * of a PreferencesMapProto.
 */
package app.preferences;

import androidx.datastore.preferences.protobuf.s0_2;
import androidx.datastore.preferences.protobuf.v1_2;

public final class PreferencesMapBuilder extends s0_2<
    PreferencesMapProto, PreferencesMapBuilder> implements v1_2 {
  public PreferencesMapBuilder putPreference(java.lang.String key, PreferenceValue value) {
    // reject null arguments
    key.getClass();
    value.getClass();
    // The null checks run before m(), so a null key or value throws NullPointerException with the
    // map untouched.
    m();
    ((PreferencesMapProto) b).getMutablePreferencesMap().put(key, value);
    return this;
  }

  PreferencesMapBuilder() {
    super(PreferencesMapProto.DEFAULT_INSTANCE);
  }
}
