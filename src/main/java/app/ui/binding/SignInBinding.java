/*
 * Binds the sign-in layout, which has no binding expressions. mapBindings fills four slots: slot 0
 * is the CardView root and slots 1 to 3 are the logo, button and warning from the id table. The
 * private constructor passes those three views to IntroductionActivityBinding. The dirty flag only
 * records whether the first, empty bind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public class SignInBinding extends IntroductionActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivAppLogo, 1);
        sViewsWithIds.put(R.id.btnSignIn, 2);
        sViewsWithIds.put(R.id.tvOfflineWarning, 3);
    }
    private final androidx.cardview.widget.CardView rootCard;

    /**
     * Starts as -1, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        switch(localFieldId) {
            default:
                    return false;
        }
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order of button, logo, warning, so slot 2 is passed
        // before slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The CardView root is kept only here because IntroductionActivityBinding has no field for
        // it. Its layout tag is cleared before setRootTag links the binding to it.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
