/*
 * Reads two required arguments, a receivable and a payment, from a fragment's Bundle into a typed
 * holder that only fromBundle creates. The receivable is read and checked first, then the payment.
 * The first missing key, null value or unsupported type throws, so a returned holder has both
 * values non-null. The getters return the stored values, and equals, hashCode and toString are
 * built over both of them.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

public class PaymentFragmentArgs {
    /**
     * Raw map from argument name to value; a holder returned by fromBundle contains both the
     * receivable and payment keys with non-null values.
     */
    private final HashMap arguments = new HashMap();

    private PaymentFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PaymentFragmentArgs fromBundle(Bundle bundle) {
        PaymentFragmentArgs __result = new PaymentFragmentArgs();
        // The class loader is set before either read so the Bundle can unmarshal the app's model
        // classes.
        bundle.setClassLoader(PaymentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("receivable")) {
            // A Receivable that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException before the Bundle is read.
            if (Parcelable.class.isAssignableFrom(Receivable.class) || Serializable.class.isAssignableFrom(Receivable.class)) {
                Receivable receivable = (Receivable) bundle.get("receivable");
                // A key that maps to null is rejected just like a missing key.
                if (receivable == null) {
                    throw new IllegalArgumentException("Argument \"receivable\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("receivable", receivable);
                }
            } else {
                throw new UnsupportedOperationException(Receivable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The receivable is checked before the payment, so a Bundle missing both keys reports
            // the receivable.
            throw new IllegalArgumentException("Required argument \"receivable\" is missing and does not have an android:defaultValue");
        }
        // Reached only after the receivable has been stored; the payment goes through the same
        // three checks in the same order.
        if (bundle.containsKey("payment")) {
            if (Parcelable.class.isAssignableFrom(Payment.class) || Serializable.class.isAssignableFrom(Payment.class)) {
                Payment payment = (Payment) bundle.get("payment");
                if (payment == null) {
                    throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("payment", payment);
                }
            } else {
                throw new UnsupportedOperationException(Payment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing payment throws even though the receivable was already read, and the partly
            // filled holder is discarded.
            throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        PaymentFragmentArgs that = (PaymentFragmentArgs) object;
        // The receivable is compared first, by key presence and then by null-safe equals, and the
        // payment is compared the same way afterwards.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash over receivable then payment, where a null value counts as 0. For example, hashes 2
        // and 3 give (31+2)*31+3 = 1026.
        result = 31 * result + (getReceivable() != null ? getReceivable().hashCode() : 0);
        result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentFragmentArgs{"
                + "receivable=" + getReceivable()
                + ", payment=" + getPayment()
                + "}";
    }
}
