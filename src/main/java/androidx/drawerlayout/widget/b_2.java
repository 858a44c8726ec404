package androidx.drawerlayout.widget;

import android.view.View;
import android.view.WindowInsets;

class b_2 implements View.OnApplyWindowInsetsListener {
    final DrawerLayout a;
    b_2(DrawerLayout drawer) {
        this.a = drawer;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets inset) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // Any positive top inset counts. For example, a top inset of 63 gives true, and 0 gives
        // false.
        boolean statusBarInset = inset.getSystemWindowInsetTop() > 0;
        // Q must receive the insets before they are consumed below.
        drawerLayout.Q(inset, statusBarInset);

        // We dispatched the window inset modification above, so now we can consume them.
        return inset.consumeSystemWindowInsets();
    }
}
