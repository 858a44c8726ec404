/*
 * Reads a required, non-null Buyer from an Android Bundle under the key "buyer" and holds it for a
 * screen to read back through getBuyer. The constructor is private and fromBundle is the only
 * creator, so every instance holds a checked buyer. A missing key, a null value, or a Buyer class
 * that is neither Parcelable nor Serializable each throw instead of returning. equals, hashCode
 * and toString all work through the stored buyer.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Buyer;

public class BuyerArgs {
  /**
   * Raw map from argument key to value; fromBundle fills it, and "buyer" is the only key ever
   * stored.
   */
  private final HashMap arguments = new HashMap();

  private BuyerArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BuyerArgs fromBundle(Bundle bundle) {
    BuyerArgs __result = new BuyerArgs();
    // Sets this class's loader on the bundle before reading, so that a parcelled Buyer can be
    // resolved when bundle.get unmarshals it.
    bundle.setClassLoader(BuyerArgs.class.getClassLoader());
    if (bundle.containsKey("buyer")) {
      // The check is on the Buyer class, not the stored value, so it fails the same way whatever
      // the bundle holds.
      if (!Parcelable.class.isAssignableFrom(Buyer.class) && !Serializable.class.isAssignableFrom(Buyer.class)) {
        throw new UnsupportedOperationException(Buyer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // If the bundle holds some other type under "buyer", this cast throws ClassCastException.
      Buyer buyer = (Buyer) bundle.get("buyer");
      if (buyer == null) {
        throw new IllegalArgumentException("Argument \"buyer\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("buyer", buyer);
    } else {
      throw new IllegalArgumentException("Required argument \"buyer\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    BuyerArgs that = (BuyerArgs) object;
    if (arguments.containsKey("buyer") != that.arguments.containsKey("buyer")) {
      return false;
    }
    if (getBuyer() != null ? !getBuyer().equals(that.getBuyer()) : that.getBuyer() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a buyer whose hashCode is 7 gives 31 * 1 + 7 = 38, and a null buyer would give 31.
    result = 31 * result + (getBuyer() != null ? getBuyer().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BuyerFragmentArgs{"
        + "buyer=" + getBuyer()
        + "}";
  }
}
