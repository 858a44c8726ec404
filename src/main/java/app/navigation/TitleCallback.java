/*
 * Callback whose single method, onTitleChanged, receives a title as a String.
 */
package app.navigation;

public interface TitleCallback {
  void onTitleChanged(String title);
}
