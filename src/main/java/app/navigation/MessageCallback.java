/*
 * Callback that passes one String message to its implementer through onMessage.
 */
package app.navigation;

public interface MessageCallback {
  void onMessage(String message);
}
