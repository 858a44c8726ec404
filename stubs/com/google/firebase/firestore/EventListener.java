// STAND-IN for com.google.firebase.firestore.EventListener (Firestore is not served here).
// Callback of the in-memory store's snapshot listeners: a value, or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
