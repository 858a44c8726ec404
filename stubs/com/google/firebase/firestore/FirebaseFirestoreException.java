// STAND-IN for com.google.firebase.firestore.FirebaseFirestoreException (Firestore is not served
// here). Error reported by the in-memory store, with a status code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    public enum Code {
        INVALID_ARGUMENT,
        NOT_FOUND
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    @Override
    public String toString() {
        return super.toString() + " (" + code + ")";
    }
}
