/*
 * Carries a non-null Buyer as navigation arguments, paired with the fixed action id
 * R.id.action_nav_buyers_to_nav_buyer. The package-private constructor stores the buyer.
 * getArguments copies it into a new Bundle on every call, as a Parcelable when Buyer implements
 * Parcelable and otherwise as Serializable. equals and hashCode combine the buyer with the action
 * id, so two actions are equal only when both match.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Buyer;

import androidx.navigation.NavDirections;

public class BuyersToBuyerAction implements NavDirections {
  /**
   * Key-to-value map for the arguments; the constructor always puts "buyer", so the containsKey
   * checks below always find it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("buyer")) {
      Buyer buyer = (Buyer) arguments.get("buyer");
      // Parcelable is tried first. A null buyer also takes this branch, because casting null
      // succeeds and the bundle then maps "buyer" to null.
      if (Parcelable.class.isAssignableFrom(Buyer.class) || buyer == null) {
        __outBundle.putParcelable("buyer", (Parcelable) Parcelable.class.cast(buyer));
      } else if (Serializable.class.isAssignableFrom(Buyer.class)) {
        __outBundle.putSerializable("buyer", (Serializable) Serializable.class.cast(buyer));
      } else {
        // Reached only when the Buyer class implements neither interface; the check is on the
        // class, not the instance.
        throw new UnsupportedOperationException(Buyer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_buyers_to_nav_buyer;
  }

  @SuppressWarnings("unchecked")
  public org.valdator.bangla.taka.converter.model.Buyer getBuyer() {
    return (Buyer) arguments.get("buyer");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BuyersToBuyerAction that = (BuyersToBuyerAction) object;
    if (arguments.containsKey("buyer") != that.arguments.containsKey("buyer")) {
      return false;
    }
    if (getBuyer() != null ? !getBuyer().equals(that.getBuyer()) : that.getBuyer() != null) {
      return false;
    }
    // The action id is compared after the buyer, so a mismatch in either returns false.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBuyer() != null ? getBuyer().hashCode() : 0);
    // Example: a buyer hashCode of 7 and an action id of 100 give 31 * (31 * 1 + 7) + 100 = 1278.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBuyersToNavBuyer(actionId=" + getActionId() + "){"
        + "buyer=" + getBuyer()
        + "}";
  }

  /**
   * Null is rejected here, so getBuyer never returns null for an instance built through this
   * constructor.
   */
  BuyersToBuyerAction(Buyer buyer) {
    if (buyer == null) {
        throw new IllegalArgumentException("Argument \"buyer\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("buyer", buyer);
  }
}
