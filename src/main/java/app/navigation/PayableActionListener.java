/*
 * Callback for choosing an existing Payable or asking to add a new one.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Payable;

public interface PayableActionListener {
    void onPayableSelected(Payable payable);

    void onAddPayable();
}
