// STAND-IN for com.google.firebase.firestore.ListenerRegistration (Firestore is not served here).
// Handle of a snapshot listener on the in-memory store; remove() stops further events.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
