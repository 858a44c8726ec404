/*
 * After default node setup for the host, sets the info's q0 value to null unless DrawerLayout.B
 * accepts the host.
 */
package androidx.drawerlayout.widget;

import android.view.View;

import androidx.core.view.accessibility.d0_2;

final class d_2 extends androidx.core.view.c_2 {
    @Override
    public void g(View host, d0_2 info) {
        super.g(host, info);

        if (!DrawerLayout.B(host)) {
            info.q0(null);
        }
    }
}
