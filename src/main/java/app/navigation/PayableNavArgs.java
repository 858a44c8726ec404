/*
 * Holds one required Payable for the action from the payable overview to a single payable. The
 * constructor validates the value and stores it in a map. From there getArguments copies it into a
 * Bundle, and equals, hashCode and toString compare, hash and print it along with the fixed action
 * id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Payable;

public class PayableNavArgs implements NavDirections {
  /**
   * Maps argument name to value and holds only "payable".
   */
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  PayableNavArgs(Payable payable) {
    if (payable == null) {
      throw new IllegalArgumentException("Argument \"payable\" is marked as non-null but was passed a null value.");
    }
    this.values.put("payable", payable);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("payable")) {
      Payable payable = (Payable) this.values.get("payable");
      // The branch is picked from Payable's class. A Parcelable type uses putParcelable, otherwise
      // putSerializable is used, and a type that is neither throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Payable.class) || payable == null) {
        __result.putParcelable("payable", Parcelable.class.cast(payable));
      } else if (Serializable.class.isAssignableFrom(Payable.class)) {
        __result.putSerializable("payable", Serializable.class.cast(payable));
      } else {
        throw new UnsupportedOperationException(Payable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_payable_overview_to_nav_payable;
  }

  @SuppressWarnings("unchecked")
  public Payable getPayable() {
    return (Payable) this.values.get("payable");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayableNavArgs that = (PayableNavArgs) object;
    // Fails only if one side lacks the key, which cannot happen for instances built by the
    // constructor.
    if (this.values.containsKey("payable") != that.values.containsKey("payable")) {
      return false;
    }
    if (getPayable() != null ? !getPayable().equals(that.getPayable()) : that.getPayable() != null) {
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
    // Equal payables give equal hashes, consistent with equals. For example, a hash of 7 yields
    // (31 + 7) * 31 + action id = 1178 + action id.
    result = 31 * result + (getPayable() != null ? getPayable().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavPayableOverviewToNavPayable(actionId=" + getActionId() + "){"
        + "payable=" + getPayable()
        + "}";
  }
}
