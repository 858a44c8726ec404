/*
 * Single-method callback that receives a boolean state through onToggled.
 */
package app.navigation;

public interface ToggleListener {
  void                     onToggled(final boolean state);
}
