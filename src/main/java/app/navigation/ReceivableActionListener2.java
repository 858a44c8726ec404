package app.navigation;

import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

/**
 * Callbacks for a receivable change, a payment change on a receivable, and a text message.
 */
public interface ReceivableActionListener2 {

    void onReceivableChanged(Receivable receivable);

    void onPaymentChanged(Payment payment, Receivable receivable);

    void onMessage3(String text);
}
