/*
 * Binds the notification item layout, whose root view is itself a CardView, by looking up its
 * title and content text views. bind checks the two children in order and reports the first
 * missing one through a NullPointerException naming its resource. inflate builds the view from
 * R.layout.item_notification and hands it to bind, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding {

    @NonNull
    private final CardView rootCard;

    /**
     * bind passes the same root card for both rootCard and cardView, and the constructor is
     * private, so the two fields always refer to one view.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView titleText;

    private NotificationItemBinding(@NonNull CardView rootView, @NonNull CardView cardNotification,
                                    @NonNull AppCompatTextView tvContentNotification, @NonNull AppCompatTextView tvTitleNotification) {
        this.rootCard = rootView;
        this.cardView = cardNotification;
        this.contentText = tvContentNotification;
        this.titleText = tvTitleNotification;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException before the missing-id check runs.
        CardView cardNotification = (CardView) rootView;
        missingId: {
            id = R.id.tvNotificationContent;
            AppCompatTextView tvNotificationContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationContent == null) {
                break missingId;
            }
            id = R.id.tvNotificationTitle;
            AppCompatTextView tvNotificationTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            // Argument order follows the constructor: content before title, matching the lookup
            // order above.
            return new NotificationItemBinding(cardNotification, cardNotification, tvNotificationContent, tvNotificationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CardView getRoot() {
        return this.rootCard;
    }
}
