package ui;

import app.navigation.ReceivableActionListener;

/**
 * Host callbacks of the receivable list: a row tap (ReceivableActionListener) and the add button.
 */
public interface ReceivableListListener extends ReceivableActionListener {
    void onAddReceivable();
}
