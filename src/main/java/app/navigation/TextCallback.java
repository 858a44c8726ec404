/*
 * Callback whose single method, onTextChanged, receives one String value.
 */
package app.navigation;

public interface TextCallback {
  void onTextChanged(String payeeName);
}
