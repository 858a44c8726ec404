/*
 * Reads two required, non-null values from a Bundle, a Payable under "payable" and a Payment under
 * "payment", and exposes them through getters. fromBundle checks payable completely before it
 * looks at payment, so when both are bad the error names payable. The private constructor is
 * reached only through fromBundle, which throws unless both values pass, so every instance holds
 * both keys. equals, hashCode and toString each use payable first and then payment.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Payable;
import org.valdator.bangla.taka.converter.model.Payment;

public class PayablePaymentArgs {
  /**
   * Holds exactly the two keys "payable" and "payment" in every instance that fromBundle returns.
   */
  private final HashMap arguments = new HashMap();

  private PayablePaymentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PayablePaymentArgs fromBundle(Bundle bundle) {
    PayablePaymentArgs __result = new PayablePaymentArgs();
    // Must come before the get calls below, so that parcelled model objects are resolved with this
    // class's loader.
    bundle.setClassLoader(PayablePaymentArgs.class.getClassLoader());
    if (bundle.containsKey("payable")) {
      if (!Parcelable.class.isAssignableFrom(Payable.class) && !Serializable.class.isAssignableFrom(Payable.class)) {
        throw new UnsupportedOperationException(Payable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Payable payable = (Payable) bundle.get("payable");
      if (payable == null) {
        throw new IllegalArgumentException("Argument \"payable\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payable", payable);
    } else {
      // Thrown before payment is inspected, so a bundle that lacks both keys reports only
      // "payable".
      throw new IllegalArgumentException("Required argument \"payable\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("payment")) {
      // The second argument repeats the same checks in the same order: key present, class
      // transferable, value castable to Payment, value non-null.
      if (!Parcelable.class.isAssignableFrom(Payment.class) && !Serializable.class.isAssignableFrom(Payment.class)) {
        throw new UnsupportedOperationException(Payment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type under "payment" makes this cast throw ClassCastException.
      Payment payment = (Payment) bundle.get("payment");
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment", payment);
    } else {
      throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public org.valdator.bangla.taka.converter.model.Payable getPayable() {
    return (Payable) arguments.get("payable");
  }

  @SuppressWarnings("unchecked")
  public org.valdator.bangla.taka.converter.model.Payment getPayment() {
    return (Payment) arguments.get("payment");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayablePaymentArgs that = (PayablePaymentArgs) object;
    if (arguments.containsKey("payable") != that.arguments.containsKey("payable")) {
      return false;
    }
    // Payable is compared before payment, and the first difference returns false.
    if (getPayable() != null ? !getPayable().equals(that.getPayable()) : that.getPayable() != null) {
      return false;
    }
    if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
      return false;
    }
    if (getPayment() != null ? !getPayment().equals(that.getPayment()) : that.getPayment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPayable() != null ? getPayable().hashCode() : 0);
    // Example: payable hashCode 2 and payment hashCode 3 give 31 * (31 * 1 + 2) + 3 = 1026.
    // Swapping the two gives 31 * 34 + 2 = 1056, so the order of the fields matters.
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayablePaymentFragmentArgs{"
        + "payable=" + getPayable()
        + ", payment=" + getPayment()
        + "}";
  }
}
