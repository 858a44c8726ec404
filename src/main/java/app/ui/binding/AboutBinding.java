/*
 * Binds a fixed about-screen layout whose views carry no data expressions. The public constructor
 * has ViewDataBinding.mapBindings collect the root and the 21 id-mapped views into a 22-slot
 * array. The private constructor then hands those slots, cast to their widget types, to the
 * superclass. The dirty flag only records whether a pass is owed: markDirty sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AboutBinding extends TransactionFormBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. No id maps to slot 0,
     * which is read as the scroll-view root, so the ids take 1 through 21 and the array needs 22
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvAppTitle, 1);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.ivAppLogo, 2);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llDedication, 3);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvTellUs, 4);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.btn_send_us_an_email, 5);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvEmail, 6);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.btn_be_our_fan, 7);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvFan, 8);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.btn_rate_us, 9);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvRateUs, 10);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llOtherBengaliApps, 11);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvCheckOtherApps, 12);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.application_title_tv, 13);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.banner_bangla_television, 14);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.imvTv, 15);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.application_title_radio, 16);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.banner_bangla_radio, 17);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.imvRadio, 18);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.application_title_mhealth, 19);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.banner_mhealth, 20);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.imvmHealth, 21);
    }

    private final NestedScrollView scrollView;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass clears it. It is read and written only under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    /**
     * The flag is set under the lock before the rebind is requested, so the pass that follows sees
     * pending work; any nonzero value counts as pending.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data here, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The private constructor declares zero local fields, so no listener is ever registered
        // here and every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor takes at that position.
        // Reordering the map or these arguments changes which view lands in which field, and a
        // wrong widget type fails with ClassCastException at construction.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
        );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried for mapping, then registers this binding on the root
        // view. markDirty comes last, so the first pass runs only after every field is assigned.
        this.scrollView.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
