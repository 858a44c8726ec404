/*
 * Fluent builder for PreferenceValue: every setter calls m(), writes one typed value into the
 * PreferenceValue cast from b, and returns this so calls chain.
 */
package app.preferences;

import androidx.datastore.preferences.protobuf.s0_2;
import androidx.datastore.preferences.protobuf.v1_2;

public final class PreferenceValueBuilder extends s0_2<
    PreferenceValue, PreferenceValueBuilder> implements v1_2 {
  public PreferenceValueBuilder setBoolean(boolean value) {
    m();
    ((PreferenceValue) b).setBoolean(value);
    return this;
  }

  public PreferenceValueBuilder setFloat(float value) {
    m();
    ((PreferenceValue) b).setFloat(value);
    return this;
  }

  public PreferenceValueBuilder setDouble(double value) {
    m();
    ((PreferenceValue) b).setDouble(value);
    return this;
  }

  public PreferenceValueBuilder setInteger(int value) {
    m();
    ((PreferenceValue) b).setInteger(value);
    return this;
  }

  public PreferenceValueBuilder setLong(long value) {
    m();
    ((PreferenceValue) b).setLong(value);
    return this;
  }

  public PreferenceValueBuilder setString(java.lang.String value) {
    m();
    ((PreferenceValue) b).setString(value);
    return this;
  }

  /**
   * Accepts a StringSetBuilder instead of a finished message and casts its j() result to
   * StringSetProto, so that builder must produce that type.
   */
  public PreferenceValueBuilder setStringSet(StringSetBuilder value) {
    m();
    ((PreferenceValue) b).setStringSet((StringSetProto) value.j());
    return this;
  }

  public PreferenceValueBuilder setBytes(androidx.datastore.preferences.protobuf.q_2 value) {
    m();
    ((PreferenceValue) b).setBytes(value);
    return this;
  }

  /**
   * Package-private, so only code in app.preferences creates these; each starts from
   * PreferenceValue.DEFAULT_INSTANCE.
   */
  PreferenceValueBuilder() {
    super(PreferenceValue.DEFAULT_INSTANCE);
  }
}
