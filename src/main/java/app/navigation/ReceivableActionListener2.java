package app.navigation;

import org.valdator.bangla.taka.converter.model.Payment;
import org.valdator.bangla.taka.converter.model.Receivable;

/**
 * Callbacks for a new payment on a receivable, opening an existing payment of a receivable, and a text message.
 */
public interface ReceivableActionListener2 {

    void onAddPayment(Receivable receivable);

    void onOpenPayment(Payment payment, Receivable receivable);

    void onMessage3(String text);
}
