// STAND-IN for com.google.firebase.firestore.WriteBatch (Firestore is not served here).
// Collects writes and commits them to the in-memory store together (all or none).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues serialized set and update writes and hands them to the store in one commit call. A batch
 * can be committed only once.
 */
public class WriteBatch {

    public interface Function {
        void apply(WriteBatch batch);
    }

    private static final int MAX_WRITES = 500;

    private final FirebaseFirestore firestore;
    private final List<MemoryStore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        verifyNotCommitted();
        writes.add(new MemoryStore.Write(documentRef.getPath(), CustomClassMapper.serializeDocument(data), false));
        return this;
    }

    /** Sets the given fields (dotted paths walk into maps); the commit fails if the document is missing. */
    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        verifyNotCommitted();
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, CustomClassMapper.serialize(value));
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], CustomClassMapper.serialize(moreFieldsAndValues[i + 1]));
        }
        writes.add(new MemoryStore.Write(documentRef.getPath(), fields, false, true));
        return this;
    }

    public Task<Void> commit() {
        verifyNotCommitted();
        committed = true;
        if (writes.size() > MAX_WRITES) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "maximum " + MAX_WRITES + " writes allowed per request", FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        FirebaseFirestoreException failure = writes.isEmpty() ? null : firestore.store.commit(writes);
        // The returned Task has already completed, while Firestore completes a commit later.
        return failure == null ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(failure);
    }

    private void verifyNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
