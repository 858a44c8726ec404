/*
 * Holds one shared static map entry descriptor typed for String keys and PreferenceValue message
 * values.
 */
package app.preferences;

import androidx.datastore.preferences.protobuf.m1_2;
import androidx.datastore.preferences.protobuf.r3_2;

abstract class MapEntryDefaults {
  static final m1_2<
      String, PreferenceValue> defaultEntry =  m1_2.d( r3_2.STRING, "", r3_2.MESSAGE, PreferenceValue.getDefaultInstance());
}
