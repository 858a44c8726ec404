/*
 * Single-method callback that is handed the entered text as one String.
 */
package app.navigation;

public interface TextInputListener {
    void onTextEntered(String input);
}
