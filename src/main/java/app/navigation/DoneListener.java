/*
 * Callback interface with one no-argument completion method, onDone.
 */
package app.navigation;

public interface DoneListener {
  void                     onDone();
}
