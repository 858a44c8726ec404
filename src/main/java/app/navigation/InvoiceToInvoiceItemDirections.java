/*
 * Navigation action carrying an Invoice and an InvoiceItem to the invoice item destination. The
 * package-private constructor rejects nulls and stores both values in an untyped HashMap under
 * "invoice" and "invoiceItem". The getters cast values back out of that map, and getArguments
 * writes each present entry into a Bundle under the same key. equals, hashCode and toString build
 * on those two getters plus the fixed action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Invoice;
import org.valdator.bangla.taka.converter.model.InvoiceItem;

public class InvoiceToInvoiceItemDirections implements NavDirections {
  /**
   * Raw map keyed by argument name; only the constructor writes to it, so each instance holds both
   * keys.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("invoice")) {
      Invoice invoice = (Invoice) arguments.get("invoice");
      // Parcelable is tried first, and a null value also takes this branch because putParcelable
      // accepts null. The Serializable path is the fallback, and the exception fires only if
      // Invoice implements neither interface.
      if (Parcelable.class.isAssignableFrom(Invoice.class) || invoice == null) {
        __outBundle.putParcelable("invoice", (Parcelable) Parcelable.class.cast(invoice));
      } else if (Serializable.class.isAssignableFrom(Invoice.class)) {
        __outBundle.putSerializable("invoice", (Serializable) Serializable.class.cast(invoice));
      } else {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("invoiceItem")) {
      InvoiceItem invoiceItem = (InvoiceItem) arguments.get("invoiceItem");
      // Same choice for invoiceItem, decided by the InvoiceItem type rather than by the instance.
      if (Parcelable.class.isAssignableFrom(InvoiceItem.class) || invoiceItem == null) {
        __outBundle.putParcelable("invoiceItem", (Parcelable) Parcelable.class.cast(invoiceItem));
      } else if (Serializable.class.isAssignableFrom(InvoiceItem.class)) {
        __outBundle.putSerializable("invoiceItem", (Serializable) Serializable.class.cast(invoiceItem));
      } else {
        throw new UnsupportedOperationException(InvoiceItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    // The same id for every instance, so it never separates two instances in equals.
    return R.id.action_nav_invoice_to_nav_invoice_item;
  }

  @SuppressWarnings("unchecked")
  public Invoice getInvoice() {
    return (Invoice) arguments.get("invoice");
  }

  @SuppressWarnings("unchecked")
  public InvoiceItem getInvoiceItem() {
    return (InvoiceItem) arguments.get("invoiceItem");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InvoiceToInvoiceItemDirections that = (InvoiceToInvoiceItemDirections) object;
    // Key presence is compared before values so that an absent key and a stored null are not
    // treated as equal.
    if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
      return false;
    }
    // Null-safe comparison: the values match when both are null or when getInvoice().equals holds.
    if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
      return false;
    }
    if (arguments.containsKey("invoiceItem") != that.arguments.containsKey("invoiceItem")) {
      return false;
    }
    if (getInvoiceItem() != null ? !getInvoiceItem().equals(that.getInvoiceItem()) : that.getInvoiceItem() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31-based hash over invoice, item and action id. With two null values it gives ((1 * 31 + 0)
    // * 31 + 0) * 31 + id = 29791 + id. Only values feed it, which stays consistent with equals.
    result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
    result = 31 * result + (getInvoiceItem() != null ? getInvoiceItem().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Built from the getters, so the printed values come from each model's own toString.
    return "ActionNavInvoiceToNavInvoiceItem(actionId=" + getActionId() + "){"
        + "invoice=" + getInvoice()
        + ", invoiceItem=" + getInvoiceItem()
        + "}";
  }

  InvoiceToInvoiceItemDirections(Invoice invoice,
      InvoiceItem invoiceItem) {
    // Checks run in argument order: a null invoice throws before anything is stored, while a null
    // invoiceItem throws after invoice has already been put, and the constructor then returns no
    // object.
    if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("invoice", invoice);
    if (invoiceItem == null) {
        throw new IllegalArgumentException("Argument \"invoiceItem\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("invoiceItem", invoiceItem);
  }
}
