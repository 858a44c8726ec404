/*
 * Wraps a layout rooted at a CoordinatorLayout and exposes its toolbar; bind finds the toolbar by
 * ID and throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding {

    private final CoordinatorLayout rootView;

    public final Toolbar toolbar;

    private ToolbarLayoutBinding(CoordinatorLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    /**
     * The root is cast to CoordinatorLayout only after the lookup, so a missing toolbar is
     * reported before a wrong root type.
     */
    public static ToolbarLayoutBinding bind(View view) {
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ToolbarLayoutBinding((CoordinatorLayout) view, toolbar);
    }
}
