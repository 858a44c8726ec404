/*
 * Builds a table at class initialization, indexed by PaymentEvent ordinal, that maps three event
 * constants to case numbers 1 to 3. Other slots stay 0, and a constant missing at run time is
 * skipped by its NoSuchFieldError catch.
 */
package app.navigation;

import app.viewmodel.PaymentEvent;

public abstract class PaymentStatusSwitchMap {
    public static final int[] $SwitchMap$app$event$PaymentEventType;

    static {
        int[] iArr = new int[PaymentEvent.values().length];
        try {
            iArr[PaymentEvent.PAYMENT_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentEvent.PAYMENT_EDITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentEvent.PAYMENT_DELETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$event$PaymentEventType = iArr;
    }
}
