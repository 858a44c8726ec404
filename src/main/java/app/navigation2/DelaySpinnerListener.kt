/*
 * Turns a spinner position into a password-screen delay on the owning ChangePasswordDialog and
 * shows the matching label as the delay title.
 */
package app.navigation2

import android.view.View
import android.widget.AdapterView
import java.util.concurrent.TimeUnit

internal class DelaySpinnerListener(private val owner: ChangePasswordDialog) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id:
        Long
    ) {
        // Position 4, for example, gives MINUTES.toMillis(2) = 120000 ms; a position outside 0..8
        // leaves delayMillis unchanged.
        when (position) {
            0 -> owner.delayMillis = TimeUnit.SECONDS.toMillis(3)
            1 -> owner.delayMillis = TimeUnit.SECONDS.toMillis(10)
            2 -> owner.delayMillis = TimeUnit.SECONDS.toMillis(30)
            3 -> owner.delayMillis = TimeUnit.MINUTES.toMillis(1)
            4 -> owner.delayMillis = TimeUnit.MINUTES.toMillis(2)
            5 -> owner.delayMillis = TimeUnit.MINUTES.toMillis(5)
            6 -> owner.delayMillis = TimeUnit.MINUTES.toMillis(10)
            7 -> owner.delayMillis = TimeUnit.HOURS.toMillis(1)
            8 -> owner.delayMillis = TimeUnit.DAYS.toMillis(1)
        }
        // Reads the label at the same index, so delayOptions must already be built when a
        // selection arrives.
        owner.viewPasswordProtectionDelayTitle.text = owner.delayOptions!!.get(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
