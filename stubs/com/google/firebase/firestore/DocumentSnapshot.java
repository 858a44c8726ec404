// STAND-IN for com.google.firebase.firestore.DocumentSnapshot (Firestore is not served here).
// A read-only copy of one document of the in-memory store: id, reference, fields, typed getters
// and toObject() mapping (see CustomClassMapper).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data, SnapshotMetadata metadata) {
        this.reference = reference;
        this.data = data;
        this.metadata = metadata;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields of the document (a copy), or null when it does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : CustomClassMapper.deepCopyMap(data);
    }

    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = MemoryStore.lookup(data, field);
        return value == MemoryStore.MISSING ? null : CustomClassMapper.deepCopy(value);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number number = typed(field, Number.class);
        return number == null ? null : number.longValue();
    }

    public Timestamp getTimestamp(String field) {
        return typed(field, Timestamp.class);
    }

    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        return CustomClassMapper.toObject(data, valueType, reference);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value == null) {
            return null;
        }
        if (!type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        // Metadata takes no part in equality here, unlike Firestore, where snapshots that differ
        // only in metadata are not equal.
        return reference.equals(other.reference)
                && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + ", metadata=" + metadata + "}";
    }
}
