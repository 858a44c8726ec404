/*
 * Callback for picking a Receivable or dismissing without picking one.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Receivable;

public interface ReceivableActionListener {
    void onDismiss();
    void onReceivableSelected(Receivable receivable);
}
