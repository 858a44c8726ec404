package app.navigation;

import org.valdator.bangla.taka.converter.model.Payable;
import org.valdator.bangla.taka.converter.model.Payment;

public interface PaymentCallback {
  /**
   * Opening an existing payment reports it together with its payable.
   */
  void onOpenPayment(Payment payment, Payable payable);
  void onNoteChanged(String note);
  void onAddPayment(Payable payable);
}
