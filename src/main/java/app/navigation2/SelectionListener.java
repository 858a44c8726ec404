/*
 * Callback reporting the chosen position as a single int.
 */
package app.navigation2;

public interface SelectionListener {
    void onSelected(int position);
}
