/*
 * Navigation action carrying a Receivable and a Payment to the payment destination, created by
 * ReceivableDirections.toPayment. Both values live in an untyped HashMap under "receivable" and
 * "payment". getArguments writes each value into a Bundle as Parcelable when its model type is
 * Parcelable, else as Serializable, and the typed getters cast them back. equals, hashCode and
 * toString derive from the same two values and the fixed action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

public class ReceivableToPaymentDirections implements NavDirections {
  /**
   * Only the constructor writes to this private map, so the key lookups below find both keys on
   * each instance.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("receivable")) {
      Receivable receivable = (Receivable) arguments.get("receivable");
      // The Parcelable test is on the class, not the instance: if Receivable implements
      // Parcelable, every value goes through putParcelable, and a null value takes that path
      // either way.
      if (Parcelable.class.isAssignableFrom(Receivable.class) || receivable == null) {
        __outBundle.putParcelable("receivable", (Parcelable) Parcelable.class.cast(receivable));
      } else if (Serializable.class.isAssignableFrom(Receivable.class)) {
        __outBundle.putSerializable("receivable", (Serializable) Serializable.class.cast(receivable));
      } else {
        // Reached only when Receivable implements neither interface, in which case every call on
        // an instance holding a non-null receivable ends here.
        throw new UnsupportedOperationException(Receivable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("payment")) {
      Payment payment = (Payment) arguments.get("payment");
      // Payment follows the same order of checks under its own key.
      if (Parcelable.class.isAssignableFrom(Payment.class) || payment == null) {
        __outBundle.putParcelable("payment", (Parcelable) Parcelable.class.cast(payment));
      } else if (Serializable.class.isAssignableFrom(Payment.class)) {
        __outBundle.putSerializable("payment", (Serializable) Serializable.class.cast(payment));
      } else {
        throw new UnsupportedOperationException(Payment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_receivable_to_nav_payment;
  }

  @SuppressWarnings("unchecked")
  public Payment getPayment() {
    return (Payment) arguments.get("payment");
  }

  @SuppressWarnings("unchecked")
  public Receivable getReceivable() {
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
    ReceivableToPaymentDirections that = (ReceivableToPaymentDirections) object;
    // containsKey is compared first so that a missing key and a stored null are told apart before
    // the null-safe value comparison.
    if (arguments.containsKey("receivable") != that.arguments.containsKey("receivable")) {
      return false;
    }
    if (getReceivable() != null ? !getReceivable().equals(that.getReceivable()) : that.getReceivable() != null) {
      return false;
    }
    if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
      return false;
    }
    if (getPayment() != null ? !getPayment().equals(that.getPayment()) : that.getPayment() != null) {
      return false;
    }
    // Both sides return the same constant, so this check never decides the result.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With receivable hash r and payment hash p the result is ((31 + r) * 31 + p) * 31 + id. For
    // example, r = 1 and p = 2 give (992 + 2) * 31 + id = 30814 + id.
    result = 31 * result + (getReceivable() != null ? getReceivable().hashCode() : 0);
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Pairs each argument name with its value's toString.
    return "ActionNavReceivableToNavPayment(actionId=" + getActionId() + "){"
        + "receivable=" + getReceivable()
        + ", payment=" + getPayment()
        + "}";
  }

  /**
   * Both arguments are mandatory. Because of this, getArguments() always writes both keys for instances built
   * here.
   */
  ReceivableToPaymentDirections(Receivable receivable,
      Payment payment) {
    // A null receivable is rejected before the map is touched, while a null payment is rejected
    // only after receivable has been stored.
    if (receivable == null) {
        throw new IllegalArgumentException("Argument \"receivable\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("receivable", receivable);
    if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("payment", payment);
  }
}
