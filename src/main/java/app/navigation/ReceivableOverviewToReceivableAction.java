/*
 * Navigation directions that pass one non-null Receivable under the key "receivable", with the
 * action id R.id.action_nav_receivable_overview_to_nav_receivable. The package-private constructor
 * validates and stores the receivable. getArguments writes it into a new Bundle each time it is
 * called, choosing Parcelable or Serializable from the Receivable class. equals and hashCode cover
 * both the receivable and the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Receivable;

import androidx.navigation.NavDirections;

public class ReceivableOverviewToReceivableAction implements NavDirections {
  /**
   * Argument map whose only key, "receivable", is set once by the constructor and never changed.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // A new Bundle per call; if the key were absent, an empty Bundle would be returned.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("receivable")) {
      Receivable receivable = (Receivable) arguments.get("receivable");
      // The branch is decided by the Receivable class rather than the instance, and a null value
      // also goes to putParcelable, because casting null succeeds.
      if (Parcelable.class.isAssignableFrom(Receivable.class) || receivable == null) {
        __outBundle.putParcelable("receivable", (Parcelable) Parcelable.class.cast(receivable));
      } else if (Serializable.class.isAssignableFrom(Receivable.class)) {
        // Used only when Receivable is not Parcelable but is Serializable.
        __outBundle.putSerializable("receivable", (Serializable) Serializable.class.cast(receivable));
      } else {
        // Thrown when the Receivable class implements neither interface.
        throw new UnsupportedOperationException(Receivable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_receivable_overview_to_nav_receivable;
  }

  @SuppressWarnings("unchecked")
  public org.valdator.bangla.taka.converter.model.Receivable getReceivable() {
    return (Receivable) arguments.get("receivable");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReceivableOverviewToReceivableAction that = (ReceivableOverviewToReceivableAction) object;
    // Key presence is compared first, then the receivable, then the action id, and the first
    // mismatch returns false.
    if (arguments.containsKey("receivable") != that.arguments.containsKey("receivable")) {
      return false;
    }
    if (getReceivable() != null ? !getReceivable().equals(that.getReceivable()) : that.getReceivable() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getReceivable() != null ? getReceivable().hashCode() : 0);
    // Example: a receivable hashCode of 7 and an action id of 100 give 31 * (31 * 1 + 7) + 100 =
    // 1278.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavReceivableOverviewToNavReceivable(actionId=" + getActionId() + "){"
        + "receivable=" + getReceivable()
        + "}";
  }

  /**
   * Package-private, so instances are built from this package, such as through
   * ReceivableNavActions.toReceivable.
   */
  ReceivableOverviewToReceivableAction(Receivable receivable) {
    // Null is refused before anything is stored, so no instance holds a null receivable.
    if (receivable == null) {
        throw new IllegalArgumentException("Argument \"receivable\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("receivable", receivable);
  }
}
