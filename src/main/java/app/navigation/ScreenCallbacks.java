/*
 * Three no-argument callbacks, onLoad, onReset2 and onClose, each with no parameters or return
 * value.
 */
package app.navigation;

public interface ScreenCallbacks {
  void onLoad();
  void onReset2();
  void onClose();
}
