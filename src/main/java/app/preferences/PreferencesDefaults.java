/*
 * Publishes one static Companion instance, built with a null argument.
 */
package app.preferences;

public abstract class PreferencesDefaults {
  public static final PreferencesDefaultsCompanion Companion = new PreferencesDefaultsCompanion(null);
}
