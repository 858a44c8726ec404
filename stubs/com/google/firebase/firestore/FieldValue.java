// STAND-IN for com.google.firebase.firestore.FieldValue (Firestore is not served here).
// Only the increment sentinel: an update adds it to the stored number when the write is applied.
package com.google.firebase.firestore;

public abstract class FieldValue {
    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    static final class Increment extends FieldValue {
        final long delta;

        Increment(long delta) {
            this.delta = delta;
        }
    }
}
