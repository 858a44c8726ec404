package app.navigation;

import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

/**
 * Callbacks for a new payment on a receivable, a payment change on a receivable, and a text message.
 */
public interface ReceivableActionListener2 {

    void onAddPayment(Receivable receivable);

    void onPaymentChanged(Payment payment, Receivable receivable);

    void onMessage3(String text);
}
