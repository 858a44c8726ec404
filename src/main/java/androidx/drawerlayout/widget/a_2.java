/*
 * Handles an action on a view by calling DrawerLayout's g on it when D accepts the view and s
 * returns anything but 2, and reports whether it did.
 */
package androidx.drawerlayout.widget;

import android.view.View;

import androidx.core.view.accessibility.l0_2;
import androidx.core.view.accessibility.t0_2;

class a_2 implements t0_2 {
    final DrawerLayout a;
    a_2(DrawerLayout drawer) {
        this.a = drawer;
    }

    @Override
    public boolean a(View view, l0_2 arguments) {
        if (a.D(view) && a.s(view) != 2) {
            a.g(view);
            return true;
        }

        return false;
    }
}
