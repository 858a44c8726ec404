/*
 * Supplies accessibility behaviour for a DrawerLayout host: it handles AccessibilityEvent dispatch
 * and fills a d0_2 node record for the host. When DrawerLayout.W is false, the superclass fills a
 * clone made by d0_2.Q instead of the real record. Then o copies chosen values from the clone into
 * the real record, and n adds only the children that pass DrawerLayout.B. Event forwarding from
 * children in i uses the same B filter.
 */
package androidx.drawerlayout.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.d0_2;
import androidx.core.view.accessibility.z_2;
import androidx.core.view.z1_2;

import java.util.List;

class c_2 extends androidx.core.view.c_2 {
    final DrawerLayout e;
    /**
     * Scratch rectangle reused by every call to o to carry bounds from the clone to the delegate,
     * so no Rect is allocated per call.
     */
    private final Rect d = new Rect();

    c_2(DrawerLayout drawer) {
        this.e = drawer;
    }

    /**
     * Walks the direct children in index order and passes each one that DrawerLayout.B accepts to
     * info.c; the rest are skipped.
     */
    private void n(d0_2 info, ViewGroup group) {
        final int childCount = group.getChildCount();

        for (int index = 0; index < childCount; index++) {
            final View child = group.getChildAt(index);

            if (DrawerLayout.B(child)) {
                info.c(child);
            }
        }
    }

    /**
     * Copies a fixed set of values pairwise, each read from cloned and written to delegate, with
     * the bounds going through the shared Rect d.
     */
    private void o(d0_2 delegate, d0_2 cloned) {
        final Rect tempRect = this.d;

        cloned.n(tempRect);
        delegate.Y(tempRect);

        delegate.D0(cloned.N());
        delegate.o0(cloned.u());

        delegate.b0(cloned.p());
        delegate.f0(cloned.r());
        delegate.h0(cloned.F());
        delegate.k0(cloned.H());

        delegate.V(cloned.B());
        delegate.w0(cloned.L());
        delegate.a(cloned.k());
    }

    @Override
    public boolean a(View view, AccessibilityEvent event) {
        // Only window-state-change events are handled here: the event text gets the title t
        // returns for the gravity u reports on the view from q. The event counts as handled even
        // when q gives no view or t gives no title.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            final List<CharSequence> text = event.getText();
            final View visibleDrawer = e.q();

            if (visibleDrawer != null) {
                final int gravity = e.u(visibleDrawer);
                final CharSequence title = e.t(gravity);

                if (title != null) {
                    text.add(title);
                }
            }

            return true;
        }

        return super.a(view, event);
    }

    @Override
    public void f(View view, AccessibilityEvent event) {
        super.f(view, event);

        // The class name is set after the superclass has populated the event, so DrawerLayout's
        // name replaces whatever it wrote.
        String className = DrawerLayout.class.getName();

        event.setClassName(className);
    }

    @Override
    public void g(View view, d0_2 delegate) {
        if (DrawerLayout.W) {
            super.g(view, delegate);
        } else {
            // Without W, the delegate gets the host as source, the host's parent from z1_2.H when
            // that parent is a View, the copied values, and the filtered children.
            final d0_2 cloned = d0_2.Q(delegate);

            super.g(view, cloned);
            delegate.y0(view);

            final ViewParent parent = z1_2.H(view);
            if (parent instanceof View) {
                delegate.q0((View) parent);
            }

            o(delegate, cloned);
            cloned.S();
            n(delegate, (ViewGroup) view);
        }

        // b0 runs again here after o, so on both paths this class name replaces the value o
        // copied.
        delegate.b0(DrawerLayout.class.getName());

        delegate.j0(false);
        delegate.k0(false);

        delegate.T(z_2.e);
        delegate.T(z_2.f);
    }

    @Override
    public boolean i(ViewGroup group, View child, AccessibilityEvent event) {

        // Child events go to the superclass when W is set or the child passes B; otherwise
        // returning false drops them.
        if (DrawerLayout.W || DrawerLayout.B(child)) {
            return super.i(group, child, event);
        }

        return false;
    }
}
