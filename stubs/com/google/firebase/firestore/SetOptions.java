// STAND-IN for com.google.firebase.firestore.SetOptions (Firestore is not served here).
// merge(): a set() that keeps the stored fields the written object does not carry.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
