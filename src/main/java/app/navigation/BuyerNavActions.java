/*
 * Factory that wraps a Buyer in a new BuyersToBuyerAction, whose constructor throws on null.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Buyer;

public abstract class BuyerNavActions {
  public static BuyersToBuyerAction toBuyer(
          Buyer buyer) {
    return new BuyersToBuyerAction(buyer);
  }
}
