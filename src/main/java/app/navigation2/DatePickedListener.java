/*
 * Callback set for date-picker events; each of its six methods takes three int arguments.
 */
package app.navigation2;

public interface DatePickedListener {
    void onDateSet(int i, int i2, int i3);

    void onDateCleared(int i, int i2, int i3);

    void onDateRangeChanged(int i, int i2, int i3);

    void onDateChanged(int  i, int i2, int i3);

    void onDateConfirmed(int i, int i2, int i3);

    void onDateCancelled(int i, int i2, int i3);
}
