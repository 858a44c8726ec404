/*
 * Reads the required receivable argument from a fragment's Bundle into a typed holder with a
 * private constructor, so fromBundle is the only way to create one. That method returns a holder
 * with a present, non-null receivable or else throws. getReceivable returns the stored value, and
 * equals, hashCode and toString all depend on it.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Receivable;

public class ReceivableFragmentArgs {
    /**
     * Raw map from argument name to value; after fromBundle succeeds it holds the receivable key
     * with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private ReceivableFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ReceivableFragmentArgs fromBundle(Bundle bundle) {
        ReceivableFragmentArgs __result = new ReceivableFragmentArgs();
        // The class loader is set before the read so the Bundle can rebuild the app's Receivable
        // class.
        bundle.setClassLoader(ReceivableFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("receivable")) {
            // The type is checked before the value is read; a Receivable that is neither
            // Parcelable nor Serializable throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Receivable.class) || Serializable.class.isAssignableFrom(Receivable.class)) {
                Receivable receivable = (Receivable) bundle.get("receivable");
                if (receivable == null) {
                    throw new IllegalArgumentException("Argument \"receivable\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("receivable", receivable);
                }
            } else {
                throw new UnsupportedOperationException(Receivable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key throws IllegalArgumentException because no default value is available.
            throw new IllegalArgumentException("Required argument \"receivable\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        ReceivableFragmentArgs that = (ReceivableFragmentArgs) object;
        // Key presence is compared before the values, which are compared with null-safe equals.
        if (arguments.containsKey("receivable") != that.arguments.containsKey("receivable")) {
            return false;
        }
        if (getReceivable() != null ? !getReceivable().equals(that.getReceivable()) : that.getReceivable() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For example, a receivable hash of 7 gives 31*1+7 = 38, and a null receivable gives 31.
        result = 31 * result + (getReceivable() != null ? getReceivable().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReceivableFragmentArgs{"
                + "receivable=" + getReceivable()
                + "}";
    }
}
