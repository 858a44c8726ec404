/*
 * Fluent builder for StringSetProto that appends all strings from an Iterable, after calling m(),
 * and returns itself for chaining.
 */
package app.preferences;

import androidx.datastore.preferences.protobuf.s0_2;
import androidx.datastore.preferences.protobuf.v1_2;

public final class StringSetBuilder extends s0_2<
    StringSetProto, StringSetBuilder> implements v1_2 {
  public StringSetBuilder addAllStrings(Iterable<java.lang.String> values) {
    m();
    ((StringSetProto) b).addAllStrings(values);
    return this;
  }

  StringSetBuilder() {
    super(StringSetProto.DEFAULT_INSTANCE);
  }
}
