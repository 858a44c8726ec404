/*
 * Abstract data binding for the introduction layout that exposes its sign-in button, logo image
 * and offline warning text. The static inflate methods build a binding from
 * R.layout.activity_introduction, and subclasses supply the views through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class IntroductionActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSignIn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAppLogo;
    @NonNull
    public final android.widget.TextView tvOfflineWarning;

    protected IntroductionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSignIn
        , androidx.appcompat.widget.AppCompatImageView ivAppLogo
        , android.widget.TextView tvOfflineWarning
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.ivAppLogo = ivAppLogo;
        this.tvOfflineWarning = tvOfflineWarning;
    }

    @NonNull
    public static IntroductionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntroductionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself, for example with setContentView(binding.getRoot()).
        return inflateInternal(inflater, R.layout.activity_introduction, null, false, bindingComponent);
    }
}
