package app.navigation;

import org.valdator.bangla.taka.converter.model.Buyer;

public interface BuyerCallback {
  /**
   * Either a cancel or a selected buyer is reported.
   */
  void onCancel2();
  void onBuyerSelected(Buyer buyer);
}
