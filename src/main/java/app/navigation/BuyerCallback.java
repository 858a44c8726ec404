package app.navigation;

import org.valdator.bangla.taka.converter.model.Buyer;

public interface BuyerCallback {
  /**
   * Either a request for a new buyer or a selected buyer is reported.
   */
  void onAddBuyer();
  void onBuyerSelected(Buyer buyer);
}
