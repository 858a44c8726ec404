package app.navigation;

import org.valdator.bangla.taka.converter.model.Payable;
import org.valdator.bangla.taka.converter.model.Payment;

public interface PaymentCallback {
  /**
   * Saving reports the payment together with a payable.
   */
  void onPaymentSaved(Payment payment, Payable payable);
  void onNoteChanged(String note);
  void onAddPayment(Payable payable);
}
