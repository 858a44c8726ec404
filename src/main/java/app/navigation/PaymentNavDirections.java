/*
 * Static factory for the typed action to the payable-payment screen; the action's constructor
 * rejects a null payable or payment.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Payable;
import org.valdator.bangla.taka.converter.model.Payment;

public abstract class PaymentNavDirections {

    public static PayableToPaymentAction toPayablePayment(Payable payable,
                                                          Payment payment) {
        return new PayableToPaymentAction(payable, payment);
    }
}
