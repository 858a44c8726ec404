/*
 * Reads the invoice and invoice item arguments out of a Bundle for the invoice item screen.
 * fromBundle is the only way to obtain an instance. It checks both keys in order, invoice first,
 * and throws on the first one that is missing, null or of an unsupported type. Every instance it
 * returns therefore holds both values.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.model.Invoice;
import org.valdator.bangla.taka.converter.model.InvoiceItem;

public class InvoiceItemFragmentArgs {
  private final HashMap values = new HashMap();

  /**
   * Private so that instances come only from fromBundle, which guarantees both entries are
   * present.
   */
  private InvoiceItemFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static InvoiceItemFragmentArgs fromBundle(Bundle bundle) {
    InvoiceItemFragmentArgs __result = new InvoiceItemFragmentArgs();
    // Set before reading so that custom Parcelable or Serializable classes in the bundle are
    // resolved with this app's class loader.
    bundle.setClassLoader(InvoiceItemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("invoice")) {
      // The type test is on Invoice's declared class. If that class implements neither interface,
      // fromBundle throws even when the key is present.
      if (Parcelable.class.isAssignableFrom(Invoice.class) || Serializable.class.isAssignableFrom(Invoice.class)) {
        Invoice invoice = (Invoice) bundle.get("invoice");
        if (invoice == null) {
          throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("invoice", invoice);
      } else {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error rather than a default, because this argument declares no default
      // value.
      throw new IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue");
    }
    // Reached only after invoice has been stored. The same presence, type and null checks then
    // apply to invoiceItem.
    if (bundle.containsKey("invoiceItem")) {
      if (Parcelable.class.isAssignableFrom(InvoiceItem.class) || Serializable.class.isAssignableFrom(InvoiceItem.class)) {
        InvoiceItem invoiceItem = (InvoiceItem) bundle.get("invoiceItem");
        if (invoiceItem == null) {
          throw new IllegalArgumentException("Argument \"invoiceItem\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("invoiceItem", invoiceItem);
      } else {
        throw new UnsupportedOperationException(InvoiceItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"invoiceItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Invoice getInvoice() {
    return (Invoice) this.values.get("invoice");
  }

  @SuppressWarnings("unchecked")
  public InvoiceItem getInvoiceItem() {
    return (InvoiceItem) this.values.get("invoiceItem");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InvoiceItemFragmentArgs that = (InvoiceItemFragmentArgs) object;
    // No action id is compared here, unlike in the directions classes. Equality depends only on
    // the two stored values.
    if (this.values.containsKey("invoice") != that.values.containsKey("invoice")) {
      return false;
    }
    if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
      return false;
    }
    if (this.values.containsKey("invoiceItem") != that.values.containsKey("invoiceItem")) {
      return false;
    }
    if (getInvoiceItem() != null ? !getInvoiceItem().equals(that.getInvoiceItem()) : that.getInvoiceItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The order of the terms matters: swapping them would change the hash. With hashes 2 and 3 the
    // result is (31 + 2) * 31 + 3 = 1026.
    result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
    result = 31 * result + (getInvoiceItem() != null ? getInvoiceItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InvoiceItemFragmentArgs{"
        + "invoice=" + getInvoice()
        + ", invoiceItem=" + getInvoiceItem()
        + "}";
  }
}
