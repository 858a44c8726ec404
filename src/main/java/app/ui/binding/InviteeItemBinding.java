/*
 * View binding for an invitee list row. bind looks up the status and name text views under a
 * LinearLayout root and throws if either is missing; inflate creates the item layout before
 * binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import org.valdator.bangla.taka.converter.activity.R;

public final class InviteeItemBinding {

    private final LinearLayout rootView;
    public final AppCompatTextView invitationStatus;
    public final AppCompatTextView inviteeName;

    private InviteeItemBinding(LinearLayout rootView, AppCompatTextView invitationStatus, AppCompatTextView inviteeName) {
        this.rootView = rootView;
        this.invitationStatus = invitationStatus;
        this.inviteeName = inviteeName;
    }

    public static InviteeItemBinding bind(View rootView) {
        // id holds the last looked-up view, used in the error when one is missing
        int id;
        // The name is looked up only after the status view is found. A missing status view exits
        // with id at R.id.tvInvitationStatus, so the error names that view even if the name view
        // is also absent.
        missingId: {
            id = R.id.tvInvitationStatus;
            AppCompatTextView invitationStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (invitationStatus != null) {
                id = R.id.tvInviteeName;
                AppCompatTextView inviteeName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (inviteeName != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new InviteeItemBinding((LinearLayout) rootView, invitationStatus, inviteeName);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static InviteeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always runs on the new root; attachToParent only
        // decides whether addView is called.
        View root = inflater.inflate(R.layout.item_invitee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
