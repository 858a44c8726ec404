/*
 * Fills a table at class initialization, indexed by InvoiceEvent ordinal, that maps six event
 * constants to case numbers 1 to 6, with all other slots left at 0. Each slot is set inside a
 * NoSuchFieldError catch, so a constant missing at run time keeps its slot at 0 and class loading
 * still completes.
 */
package app.navigation;

import app.viewmodel.InvoiceEvent;

public abstract class InvoiceStatusSwitchMap {
    public static final int[] $SwitchMap$app$event$InvoiceEventType;

    static {
        int[] iArr = new int[InvoiceEvent.values().length];
        try {
            iArr[InvoiceEvent.INVOICE_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InvoiceEvent.INVOICE_CREATE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InvoiceEvent.INVOICE_EDITED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InvoiceEvent.INVOICE_EDIT_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InvoiceEvent.INVOICE_DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InvoiceEvent.INVOICE_DELETE_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$event$InvoiceEventType = iArr;
    }
}
