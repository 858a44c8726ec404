/*
 * Navigation directions that carry one non-null Invoice under the key "invoice", with the action
 * id R.id.action_nav_invoices_to_nav_invoice. The constructor checks for null and stores the
 * invoice, and getArguments serializes it into a new Bundle on each call. The Bundle uses
 * Parcelable when the Invoice class supports it and otherwise falls back to Serializable. equals
 * and hashCode take in both the invoice and the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Invoice;

import androidx.navigation.NavDirections;

public class InvoicesToInvoiceAction implements NavDirections {
  /**
   * Filled only by the constructor, which always puts "invoice", so getInvoice returns the
   * constructor's argument.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // A new Bundle is built on every call, so changes to a returned Bundle do not reach this
    // object.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("invoice")) {
      Invoice invoice = (Invoice) arguments.get("invoice");
      // The Parcelable branch is chosen by class, and it also takes a null invoice, since
      // Parcelable.class.cast(null) returns null.
      if (Parcelable.class.isAssignableFrom(Invoice.class) || invoice == null) {
        __outBundle.putParcelable("invoice", (Parcelable) Parcelable.class.cast(invoice));
      } else if (Serializable.class.isAssignableFrom(Invoice.class)) {
        __outBundle.putSerializable("invoice", (Serializable) Serializable.class.cast(invoice));
      } else {
        // Thrown only if the Invoice class implements neither Parcelable nor Serializable.
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_invoices_to_nav_invoice;
  }

  @SuppressWarnings("unchecked")
  public org.valdator.bangla.taka.converter.model.Invoice getInvoice() {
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
    InvoicesToInvoiceAction that = (InvoicesToInvoiceAction) object;
    if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
      return false;
    }
    if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
      return false;
    }
    // Both actions compare the same constant here, so in practice equality rests on the invoice.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
    // Example: an invoice hashCode of 7 and an action id of 100 give 31 * 38 + 100 = 1278.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavInvoicesToNavInvoice(actionId=" + getActionId() + "){"
        + "invoice=" + getInvoice()
        + "}";
  }

  /**
   * Rejects null with IllegalArgumentException before storing, so every instance holds a non-null
   * invoice.
   */
  InvoicesToInvoiceAction(Invoice invoice) {
    if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("invoice", invoice);
  }
}
