// STAND-IN for com.google.firebase.firestore.DocumentReference (Firestore is not served here).
// One document path of the in-memory store: set (replace or merge), update, delete, get, sub-collections
// and snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        if (path.isEmpty() || path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + path.split("/").length);
        }
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        return write(data, false);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(data, options.merge);
    }

    private Task<Void> write(Object data, boolean merge) {
        Map<String, Object> fields = CustomClassMapper.serializeDocument(data);
        firestore.store.commit(Collections.singletonList(new MemoryStore.Write(path, fields, merge)));
        // The returned task is already complete here, whereas Firestore completes a set only after
        // the backend acknowledges the write.
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return new WriteBatch(firestore).update(this, field, value, moreFieldsAndValues).commit();
    }

    public Task<Void> delete() {
        firestore.store.commit(Collections.singletonList(new MemoryStore.Write(path, null, false)));
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * Every source reads the same in-memory map and completes at once; only Source.CACHE sets
     * isFromCache, and hasPendingWrites is always false here.
     */
    public Task<DocumentSnapshot> get(Source source) {
        Map<String, Object> data = firestore.store.read(path);
        return Tasks.forResult(new DocumentSnapshot(this,
                data == null ? null : CustomClassMapper.deepCopyMap(data),
                new SnapshotMetadata(false, source == Source.CACHE)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentReference)) return false;
        DocumentReference other = (DocumentReference) o;
        return path.equals(other.path) && firestore == other.firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
