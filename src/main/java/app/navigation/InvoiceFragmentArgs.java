/*
 * Reads the required invoice argument from a fragment's Bundle into a typed holder that only
 * fromBundle can create. That method returns a holder with a present, non-null invoice or else
 * throws. getInvoice returns the stored value, and equals, hashCode and toString all work from it.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Invoice;

public class InvoiceFragmentArgs {
    /**
     * Raw map from argument name to value; once fromBundle succeeds it holds the invoice key with
     * a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private InvoiceFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static InvoiceFragmentArgs fromBundle(Bundle bundle) {
        InvoiceFragmentArgs __result = new InvoiceFragmentArgs();
        // The class loader must be set before reading so the Bundle can unmarshal the app's
        // Invoice class.
        bundle.setClassLoader(InvoiceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("invoice")) {
            // An Invoice that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException whatever the Bundle holds.
            if (Parcelable.class.isAssignableFrom(Invoice.class) || Serializable.class.isAssignableFrom(Invoice.class)) {
                Invoice invoice = (Invoice) bundle.get("invoice");
                // A key that is present but maps to null is rejected in the same way as a missing
                // key.
                if (invoice == null) {
                    throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("invoice", invoice);
                }
            } else {
                throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Invoice getInvoice() {
        return (Invoice) arguments.get("invoice");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InvoiceFragmentArgs that = (InvoiceFragmentArgs) object;
        // Key presence is compared first, then the values with null-safe equals.
        if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
            return false;
        }
        if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InvoiceFragmentArgs{"
                + "invoice=" + getInvoice()
                + "}";
    }
}
