/*
 * Built once in a static initializer, the array lets a switch on InvoiceItemEvent look up case 1,
 * 2 or 3 by ordinal.
 */
package app.navigation;

import app.viewmodel.InvoiceItemEvent;

public abstract class InvoiceItemEventSwitchMap {
    // Maps each event's ordinal to its switch case index.
    public static final int[] $SwitchMap$invoice$InvoiceItemEvent;

    static {
        int[] cases = new int[InvoiceItemEvent.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // without failing class loading.
        try {
            cases[InvoiceItemEvent.INVOICE_ITEM_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[InvoiceItemEvent.INVOICE_ITEM_EDITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[InvoiceItemEvent.INVOICE_ITEM_DELETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$invoice$InvoiceItemEvent = cases;
    }
}
