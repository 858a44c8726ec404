/*
 * Navigation action from the payable screen to the payable-payment screen that carries two
 * required arguments, the payable and the payment. PaymentNavDirections.toPayablePayment calls the
 * package-private constructor, which stores both in a map keyed by argument name. getArguments
 * then writes each value into a new Bundle as a Parcelable or as a Serializable, and getActionId
 * supplies the action resource id. Equality and hashing cover both arguments and the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Payable;
import org.valdator.bangla.taka.converter.model.Payment;

public class PayableToPaymentAction implements NavDirections {
    /**
     * Raw map from argument name to value; after construction it holds both keys with non-null
     * values.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("payable")) {
            Payable payable = (Payable) arguments.get("payable");
            // The Parcelable branch also takes a null value, because casting null succeeds. A type
            // that is neither Parcelable nor Serializable makes every call throw
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Payable.class) || payable == null) {
                __result.putParcelable("payable", (Parcelable) Parcelable.class.cast(payable));
            }
            else if (Serializable.class.isAssignableFrom(Payable.class)) {
                __result.putSerializable("payable", (Serializable) Serializable.class.cast(payable));
            } else {
                throw new UnsupportedOperationException(Payable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The payment is written under its own key by the same rule as the payable, so the Bundle
        // ends up with both entries.
        if (arguments.containsKey("payment")) {
            Payment payment = (Payment) arguments.get("payment");
            if (Parcelable.class.isAssignableFrom(Payment.class) || payment == null) {
                __result.putParcelable("payment", (Parcelable) Parcelable.class.cast(payment));
            }
            else if (Serializable.class.isAssignableFrom(Payment.class)) {
                __result.putSerializable("payment", (Serializable) Serializable.class.cast(payment));
            } else {
                throw new UnsupportedOperationException(Payment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_payable_to_nav_payable_payment;
    }

    @SuppressWarnings("unchecked")
    public Payable getPayable() {
        return (Payable) arguments.get("payable");
    }

    @SuppressWarnings("unchecked")
    public Payment getPayment() {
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
        PayableToPaymentAction that = (PayableToPaymentAction) object;
        // For each argument, key presence is checked and then the value with null-safe equals; the
        // payable is compared before the payment, and the action id is compared last.
        if (arguments.containsKey("payable") != that.arguments.containsKey("payable")) {
            return false;
        }
        if (getPayable() != null ? !getPayable().equals(that.getPayable()) : that.getPayable() != null) {
            return false;
        }
        if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
            return false;
        }
        if (getPayment() != null ? !getPayment().equals(that.getPayment()) : that.getPayment() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash over payable, payment and action id in that order, where a null value counts as 0.
        // For example, hashes 2 and 3 with action id 5 give ((31+2)*31+3)*31+5 = 31811.
        int result = 1;
        result = 31 * result + (getPayable() != null ? getPayable().hashCode() : 0);
        result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavPayableToNavPayablePayment(actionId=" + getActionId() + "){"
                + "payable=" + getPayable()
                + ", payment=" + getPayment()
                + "}";
    }

    /**
     * Validation is ordered: a null payable throws before the payment is checked, so a call with
     * both arguments null reports the payable.
     */
    PayableToPaymentAction(Payable payable, Payment payment) {
        if (payable == null) {
            throw new IllegalArgumentException("Argument \"payable\" is marked as non-null but was passed a null value.");
        }
        arguments.put("payable", payable);
        // The payable is already in the map when this check runs, but the throw discards the
        // half-built object.
        if (payment == null) {
            throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
        }
        arguments.put("payment", payment);
    }
}
