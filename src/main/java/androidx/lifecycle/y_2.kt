/*
 * Passes every newly created activity to k1_2.b.c, ignoring its saved state.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

class y_2 : EmptyActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        k1_2.b.c(activity)
    }
}
