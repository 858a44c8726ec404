// STAND-IN for com.google.firebase.firestore.QueryDocumentSnapshot (Firestore is not served here).
// A document returned by a query of the in-memory store; it always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data, SnapshotMetadata metadata) {
        super(reference, data, metadata);
    }
}
