// STAND-IN for com.google.firebase.firestore.SnapshotMetadata (Firestore is not served here).
// hasPendingWrites() is true for a document delivered because this client just wrote it
// (the in-memory store's own latency-compensated event); reads and first snapshots give false.
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    private final boolean hasPendingWrites;
    private final boolean isFromCache;

    SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
        this.hasPendingWrites = hasPendingWrites;
        this.isFromCache = isFromCache;
    }

    public boolean hasPendingWrites() {
        return hasPendingWrites;
    }

    @Override
    public String toString() {
        return "SnapshotMetadata{hasPendingWrites=" + hasPendingWrites + ", isFromCache=" + isFromCache + "}";
    }
}
