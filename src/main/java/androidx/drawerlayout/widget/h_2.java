/*
 * Drives horizontal dragging of DrawerLayout side views for the one side given by gravity a,
 * through callbacks from the m_2 helper stored by q. Position callbacks clamp only x and keep each
 * view's top. k turns a view's left edge into an open fraction for DrawerLayout.S, and l picks a
 * fully shown or fully hidden left and hands it to the helper's O. h posts runnable c after 160 ms
 * and p cancels it; o moves a view out by the helper's x() distance. q must run before any
 * callback that uses b.
 */
package androidx.drawerlayout.widget;

import android.view.Gravity;
import android.view.View;

import i0.l_2;
import i0.m_2;

class h_2 extends l_2 {
    final DrawerLayout d;
    private final int a;
    /**
     * Null until q is called; f, j, l and o all dereference it.
     */
    private m_2 b;
    private final Runnable c =
            new g_2(this);

    h_2(DrawerLayout drawer, int gravity) {
        this.d = drawer;
        this.a = gravity;
    }

    private void n() {
        // A LEFT helper looks up the RIGHT view and any other gravity looks up the LEFT one; if
        // that view exists, d.g is called on it.
        final int otherGravity = a == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
        final View otherDrawer = d.o(otherGravity);
        if (otherDrawer != null) {
            d.g(otherDrawer);
        }
    }

    @Override
    public int a(View child, int left, int dx) {
        if (d.d(child, Gravity.LEFT)) {
            // With a 300-wide child that passes the LEFT check, left is clamped to [-300, 0]: 50
            // gives 0 and -400 gives -300.
            return Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            final int width = d.getWidth();
            // In a 1080-wide layout a 300-wide child is clamped to [780, 1080], so 700 gives 780.
            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    @Override
    public int b(View child, int top, int dy) {

        // Vertical moves are ignored by always returning the current top.
        return child.getTop();
    }

    @Override
    public int d(View child) {
        // The child's width is the horizontal range only when E accepts it; otherwise it is 0.
        if (d.E(child)) {
            return child.getWidth();
        }
        return 0;
    }

    @Override
    public void f(int edgeFlags, int pointerId) {
        final View toCapture;
        // Edge flag 1 is the left edge.
        if ((edgeFlags & 1) == 1) {
            toCapture = d.o(Gravity.LEFT);
        } else {
            toCapture = d.o(Gravity.RIGHT);
        }

        // The view is handed to the helper's b with this pointer only if it exists and s returns 0
        // for it.
        if (toCapture != null && d.s(toCapture) == 0) {
            b.b(toCapture, pointerId);
        }


    }

    @Override
    public boolean g(int pointerId) {
        // Returns false for every pointer.
        return false;
    }


    @Override
    public void h(int edgeFlags, int pointerId) {
        // Delays c by 160 ms; p removes the pending post.
        d.postDelayed(c, 160L);
    }

    @Override
    public void i(View capturedChild, int activePointerId) {
        final e_2 lp =
                (e_2) capturedChild.getLayoutParams();
        // Capture clears c, which o sets to true, and then n acts on the opposite side's view.
        lp.c = false;

        n();
    }

    @Override
    public void j(int state) {
        // Passes the new state, together with the helper's v() value, to DrawerLayout.V.
        d.V(state, b.v());
    }

    @Override
    public void k(View changedView, int left, int top, int dx, int dy) {
        final int childWidth = changedView.getWidth();

        // Gives the visible fraction: a 300-wide LEFT child at left -150 gives (300 - 150) / 300 =
        // 0.5. A child failing that check at left 930 in a 1080-wide layout gives (1080 - 930) /
        // 300 = 0.5.
        float offset = d.d(changedView, Gravity.LEFT) ? (childWidth + left) : d.getWidth() - left;

        offset /= (float) childWidth;

        d.S(changedView, offset);

        // Only a fraction of exactly 0 makes the view INVISIBLE; any other value makes it VISIBLE.
        changedView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);

        d.invalidate();
    }

    @Override
    public void l(View releasedChild, float xvel, float yvel) {
        // Offset is how open the drawer is, therefore left/right values
        // are reversed from one another.
        final float offset = d.v(releasedChild);
        final int childWidth = releasedChild.getWidth();

        int left;
        if (d.d(releasedChild, Gravity.LEFT)) {
            // Positive velocity, or zero velocity with offset above 0.5, settles at 0; otherwise
            // at -childWidth. For example, xvel 0 and offset 0.6 with a 300-wide child gives 0.
            left = xvel > 0 || xvel == 0 && offset > 0.5f ? 0 : -childWidth;
        } else {
            final int width = d.getWidth();
            // Mirrored for the other side: negative velocity, or zero velocity with offset above
            // 0.5, settles at width - childWidth (780 for 300 in 1080); otherwise at width.
            left = xvel < 0 || xvel == 0 && offset > 0.5f ? width - childWidth : width;
        }

        // b.O receives the chosen left and the unchanged top.
        b.O(left, releasedChild.getTop());
        d.invalidate();
    }

    /**
     * Capture needs all three checks: E accepts the view, d.d matches it to this helper's gravity
     * a, and s returns 0.
     */
    @Override
    public boolean m(View child, int pointerId) {
        // Only capture views where the gravity matches what we're looking for.
        // This lets us use two ViewDragHelpers, one for each side drawer.
        return d.E(child) && d
                .d(child, a) && d
                .s(child) == 0;
    }

    void o() {
        final int peekDistance = b.x();
        final boolean leftEdge = a == Gravity.LEFT;
        // Target left for the right-side view, e.g. a distance of 40 in a 1080-wide layout gives
        // 1040.
        final int childLeft = leftEdge ? peekDistance : (d.getWidth() - peekDistance);

        final View toCapture;
        if (leftEdge) {
            toCapture = d.o(Gravity.LEFT);
            int drawerWidth = toCapture != null ? -toCapture.getWidth() : 0;
            // Target left for the left-side view is -width + distance, e.g. a 300-wide view with
            // distance 40 goes to -260. The view moves only if its left is below that value.
            final int offset = drawerWidth + peekDistance;
            if (toCapture != null && ((leftEdge && toCapture.getLeft() < offset) || (!leftEdge
                    && toCapture.getLeft() > offset)) && d.s(toCapture) == 0) {

                final e_2 lp = (e_2) toCapture.getLayoutParams();
                // After b.Q moves the view, c is set, the layout is redrawn, the opposite view
                // goes through n, and d.c() runs.
                b.Q(toCapture, offset, toCapture.getTop());
                lp.c = true;
                d.invalidate();

                n();

                d.c();
            }
        } else {
            toCapture = d.o(Gravity.RIGHT);
            // The view moves only when its left is greater than childLeft, e.g. a view at 1080
            // against 1040.
            if (toCapture != null && ((leftEdge && toCapture.getLeft() < childLeft) || (!leftEdge
                    && toCapture.getLeft() > childLeft)) && d.s(toCapture) == 0) {

                final e_2 lp = (e_2) toCapture.getLayoutParams();
                b.Q(toCapture, childLeft, toCapture.getTop());
                lp.c = true;
                d.invalidate();

                n();

                d.c();
            }
        }
    }

    /**
     * Cancels a pending run of c posted by h.
     */
    public void p() {
        d.removeCallbacks(c);
    }


    public void q(m_2 dragHelper) {
        this.b = dragHelper;
    }
}
