/*
 * Reads the required payable argument from a fragment's Bundle into a typed holder whose private
 * constructor leaves fromBundle as the only way to create it. fromBundle either stores a present,
 * non-null payable or throws. getPayable returns that value, and equals, hashCode and toString are
 * based on it.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Payable;

public class PayableFragmentArgs {
    /**
     * Raw map from argument name to value; after a successful fromBundle it holds the payable key
     * with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private PayableFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PayableFragmentArgs fromBundle(Bundle bundle) {
        PayableFragmentArgs __result = new PayableFragmentArgs();
        // Sets the class loader first so the Bundle can rebuild the app's Payable class when
        // reading.
        bundle.setClassLoader(PayableFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("payable")) {
            // A Payable that is neither Parcelable nor Serializable makes this throw
            // UnsupportedOperationException even with the key present.
            if (Parcelable.class.isAssignableFrom(Payable.class) || Serializable.class.isAssignableFrom(Payable.class)) {
                Payable payable = (Payable) bundle.get("payable");
                if (payable == null) {
                    throw new IllegalArgumentException("Argument \"payable\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("payable", payable);
                }
            } else {
                throw new UnsupportedOperationException(Payable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key throws because no default value exists for it.
            throw new IllegalArgumentException("Required argument \"payable\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Payable getPayable() {
        return (Payable) arguments.get("payable");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PayableFragmentArgs that = (PayableFragmentArgs) object;
        // Key presence is checked before the values, which are then compared with null-safe
        // equals.
        if (arguments.containsKey("payable") != that.arguments.containsKey("payable")) {
            return false;
        }
        if (getPayable() != null ? !getPayable().equals(that.getPayable()) : that.getPayable() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPayable() != null ? getPayable().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PayableFragmentArgs{"
                + "payable=" + getPayable()
                + "}";
    }
}
