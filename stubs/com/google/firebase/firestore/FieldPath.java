// STAND-IN for com.google.firebase.firestore.FieldPath (Firestore is not served here).
// A field name (dots walk into nested maps) or the document id (documentId()).
package com.google.firebase.firestore;

public final class FieldPath {
    static final String DOCUMENT_ID = "__name__";

    private static final FieldPath DOCUMENT_ID_PATH = new FieldPath(DOCUMENT_ID);

    final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID_PATH;
    }

    boolean isDocumentId() {
        return DOCUMENT_ID.equals(path);
    }

    static FieldPath of(String field) {
        return new FieldPath(field);
    }

    @Override
    public String toString() {
        return path;
    }
}
