/*
 * Layout parameters for DrawerLayout children, adding a gravity field read from XML, plus fields
 * b, c and d. Of these, h_2 updates c.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class e_2 extends ViewGroup.MarginLayoutParams {

    /**
     * Stays Gravity.NO_GRAVITY unless XML or the e_2 copy constructor supplies a value.
     */
    public int a = Gravity.NO_GRAVITY;

    float b;

    boolean c;

    int d;

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray array = context.obtainStyledAttributes(attrs, DrawerLayout.V);
        // Reads index 0 of the DrawerLayout.V attribute set as an int, falling back to NO_GRAVITY
        // when it is absent; the array is recycled right after.
        a = array.getInt(0, Gravity.NO_GRAVITY);
        array.recycle();
    }

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(e_2 source) {
        // Beyond the margins, only gravity a is copied from an e_2 source; b, c and d start at
        // their defaults.
        super((ViewGroup.MarginLayoutParams) source);
        this.a = source.a;
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public e_2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
