/*
 * View binding for an activity log row. inflate creates the row layout, and bind finds its two
 * AppCompatTextView children by id. bind returns a binding that holds them with the LinearLayout
 * root, or throws if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.valdator.bangla.taka.converter.activity.R;

public final class ItemActivityLogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvActivityDate;

  @NonNull
  public final AppCompatTextView tvActivityStatus;

  private ItemActivityLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvActivityDate, @NonNull AppCompatTextView tvActivityStatus) {
    this.rootView = rootView;
    this.tvActivityDate = tvActivityDate;
    this.tvActivityStatus = tvActivityStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater take layout params from parent,
    // and the add happens just below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that was not found, for example R.id.tvActivityStatus when
    // only the date text exists. That id's resource name then goes into the exception message.
    missingId: {
      id = R.id.tvActivityDate;
      AppCompatTextView tvActivityDate = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      id = R.id.tvActivityStatus;
      AppCompatTextView tvActivityStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStatus == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemActivityLogBinding((LinearLayout) rootView, tvActivityDate, tvActivityStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
