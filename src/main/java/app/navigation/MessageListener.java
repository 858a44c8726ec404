/*
 * Single callback interface that delivers a text message to whoever implements it.
 */
package app.navigation;

public interface MessageListener {
    void onMessage(String text);
}
