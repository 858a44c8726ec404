/*
 * Callback interface with one no-argument method, onAction, for reporting an action.
 */
package app.navigation;

public interface ActionCallback {
  void onAction();
}
