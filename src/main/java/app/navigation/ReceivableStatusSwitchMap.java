/*
 * Builds a table once, at class initialization, indexed by ReceivableEvent ordinal, that maps six
 * event constants to case numbers 1 to 6, with every other slot left at 0. Each assignment catches
 * NoSuchFieldError, so a constant absent at run time leaves its slot at 0 rather than stopping
 * class loading.
 */
package app.navigation;

import app.viewmodel.ReceivableEvent;

public abstract class ReceivableStatusSwitchMap {
    public static final int[] $SwitchMap$app$event$ReceivableEventType;

    static {
        int[] iArr = new int[ReceivableEvent.values().length];
        try {
            iArr[ReceivableEvent.RECEIVABLE_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReceivableEvent.RECEIVABLE_CREATE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReceivableEvent.RECEIVABLE_EDITED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReceivableEvent.RECEIVABLE_EDIT_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReceivableEvent.RECEIVABLE_DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReceivableEvent.RECEIVABLE_DELETE_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$event$ReceivableEventType = iArr;
    }
}
