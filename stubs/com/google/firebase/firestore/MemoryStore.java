// STAND-IN internals for Firebase Firestore (Firestore is not served here): the in-memory
// document store behind FirebaseFirestore. Documents are kept by full path
// ("users/u1/employees/abc") as maps of normalised values (Long, Double, String, Boolean,
// Timestamp, DocumentReference, List, Map). Queries filter, order and limit these; snapshot
// listeners are re-evaluated on every commit and get the differences (ADDED/MODIFIED/REMOVED)
// on the main thread. A write made through this client is delivered with
// hasPendingWrites() == true, as Firestore delivers its own latency-compensated writes;
// a listener's first snapshot and get() results have hasPendingWrites() == false.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class MemoryStore {
    static final Object MISSING = new Object();

    private final FirebaseFirestore firestore;
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    MemoryStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** One write of a commit: a set (replace or merge), an update of named fields, or a delete. */
    static final class Write {
        final String path;
        final Map<String, Object> data; // null for a delete
        final boolean merge;
        final boolean update; // fields by dotted path; the document must exist

        Write(String path, Map<String, Object> data, boolean merge) {
            this(path, data, merge, false);
        }

        Write(String path, Map<String, Object> data, boolean merge, boolean update) {
            this.path = path;
            this.data = data;
            this.merge = merge;
            this.update = update;
        }
    }

    // ---------------------------------------------------------------- reading

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    synchronized List<QueryDocumentSnapshot> run(Query query, Set<String> pendingPaths) {
        List<Map.Entry<String, Map<String, Object>>> matches = new ArrayList<>();
        String prefix = query.collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) >= 0) {
                continue; // a document of a sub-collection
            }
            if (query.matches(path.substring(prefix.length()), entry.getValue())) {
                matches.add(entry);
            }
        }
        Collections.sort(matches, query.comparator());
        if (query.limit >= 0 && matches.size() > query.limit) {
            matches = new ArrayList<>(matches.subList(0, (int) query.limit));
        }
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : matches) {
            result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, entry.getKey()),
                    CustomClassMapper.deepCopyMap(entry.getValue()),
                    new SnapshotMetadata(pendingPaths.contains(entry.getKey()), false)));
        }
        return result;
    }

    // ---------------------------------------------------------------- writing

    /** Applies all writes, or none (an update of a missing document fails the whole commit). */
    FirebaseFirestoreException commit(List<Write> writes) {
        Set<String> touched = new HashSet<>();
        synchronized (this) {
            for (Write write : writes) {
                if (write.update && !documents.containsKey(write.path) && !touched.contains(write.path)) {
                    return new FirebaseFirestoreException("No document to update: " + write.path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                touched.add(write.path);
            }
            for (Write write : writes) {
                if (write.update) {
                    Map<String, Object> updated = CustomClassMapper.deepCopyMap(documents.get(write.path));
                    for (Map.Entry<String, Object> entry : write.data.entrySet()) {
                        putPath(updated, entry.getKey(), entry.getValue());
                    }
                    documents.put(write.path, updated);
                } else if (write.data == null) {
                    documents.remove(write.path);
                } else if (write.merge && documents.containsKey(write.path)) {
                    Map<String, Object> merged = CustomClassMapper.deepCopyMap(documents.get(write.path));
                    mergeInto(merged, write.data);
                    documents.put(write.path, merged);
                } else {
                    documents.put(write.path, CustomClassMapper.deepCopyMap(write.data));
                }
            }
            for (Registration registration : registrations) {
                registration.refresh(touched);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void putPath(Map<String, Object> target, String field, Object value) {
        String[] segments = field.split("\\.");
        Map<String, Object> current = target;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                next = newMap();
                current.put(segments[i], next);
            }
            current = (Map<String, Object>) next;
        }
        String last = segments[segments.length - 1];
        if (value instanceof FieldValue.Increment) {
            Object stored = current.get(last);
            // A stored Double or other non-Long value counts as 0 here, so the field becomes the
            // delta as a Long; Firestore instead adds the delta to a stored floating-point number,
            // and sets the field to the delta only when it is missing or not a number.
            value = (stored instanceof Long ? (Long) stored : 0L) + ((FieldValue.Increment) value).delta;
        }
        current.put(last, CustomClassMapper.deepCopy(value));
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object old = target.get(entry.getKey());
            Object value = entry.getValue();
            if (old instanceof Map && value instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) value);
            } else {
                target.put(entry.getKey(), CustomClassMapper.deepCopy(value));
            }
        }
    }

    // ---------------------------------------------------------------- listening

    private abstract class Registration implements ListenerRegistration {
        volatile boolean removed;

        /** Called under the store lock after a commit that touched the given paths. */
        abstract void refresh(Set<String> touched);

        void deliver(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    event.run();
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            registrations.remove(this);
        }
    }

    private final class QueryRegistration extends Registration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> last = Collections.emptyList();

        QueryRegistration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        void refresh(Set<String> touched) {
            List<QueryDocumentSnapshot> current = run(query, touched);
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, Integer> oldIndex = new HashMap<>();
            for (int i = 0; i < last.size(); i++) {
                oldIndex.put(last.get(i).getReference().getPath(), i);
            }
            Set<String> currentPaths = new HashSet<>();
            for (QueryDocumentSnapshot document : current) {
                currentPaths.add(document.getReference().getPath());
            }
            for (int i = 0; i < last.size(); i++) {
                QueryDocumentSnapshot old = last.get(i);
                if (!currentPaths.contains(old.getReference().getPath())) {
                    String path = old.getReference().getPath();
                    QueryDocumentSnapshot removedDocument = new QueryDocumentSnapshot(old.getReference(),
                            old.getData(), new SnapshotMetadata(touched.contains(path), false));
                    changes.add(new DocumentChange(removedDocument, DocumentChange.Type.REMOVED, i, -1));
                }
            }
            for (int i = 0; i < current.size(); i++) {
                QueryDocumentSnapshot document = current.get(i);
                Integer before = oldIndex.get(document.getReference().getPath());
                if (before == null) {
                    changes.add(new DocumentChange(document, DocumentChange.Type.ADDED, -1, i));
                } else if (!last.get(before).getData().equals(document.getData())) {
                    changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED, before, i));
                }
            }
            last = current;
            if (changes.isEmpty()) {
                return;
            }
            QuerySnapshot snapshot = new QuerySnapshot(query, current, changes,
                    new SnapshotMetadata(!touched.isEmpty() && containsAny(changes, touched), false));
            deliver(() -> listener.onEvent(snapshot, null));
        }

        private boolean containsAny(List<DocumentChange> changes, Set<String> touched) {
            for (DocumentChange change : changes) {
                if (touched.contains(change.getDocument().getReference().getPath())) {
                    return true;
                }
            }
            return false;
        }
    }

    private final class DocumentRegistration extends Registration {
        final DocumentReference reference;
        final EventListener<DocumentSnapshot> listener;
        Map<String, Object> last;
        boolean first = true;

        DocumentRegistration(DocumentReference reference, EventListener<DocumentSnapshot> listener) {
            this.reference = reference;
            this.listener = listener;
        }

        @Override
        void refresh(Set<String> touched) {
            Map<String, Object> current = documents.get(reference.getPath());
            boolean changed = current == null ? last != null : !current.equals(last);
            if (!first && !changed) {
                return;
            }
            first = false;
            last = current == null ? null : CustomClassMapper.deepCopyMap(current);
            DocumentSnapshot snapshot = new DocumentSnapshot(reference,
                    current == null ? null : CustomClassMapper.deepCopyMap(current),
                    new SnapshotMetadata(touched.contains(reference.getPath()), false));
            deliver(() -> listener.onEvent(snapshot, null));
        }
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        QueryRegistration registration = new QueryRegistration(query, listener);
        synchronized (this) {
            registrations.add(registration);
            registration.refresh(Collections.<String>emptySet());
            if (registration.last.isEmpty()) {
                // The first snapshot is raised even when nothing matches.
                QuerySnapshot empty = new QuerySnapshot(query, new ArrayList<QueryDocumentSnapshot>(),
                        new ArrayList<DocumentChange>(), new SnapshotMetadata(false, false));
                registration.deliver(() -> listener.onEvent(empty, null));
            }
        }
        return registration;
    }

    ListenerRegistration listen(DocumentReference reference, EventListener<DocumentSnapshot> listener) {
        DocumentRegistration registration = new DocumentRegistration(reference, listener);
        synchronized (this) {
            registrations.add(registration);
            registration.refresh(Collections.<String>emptySet());
        }
        return registration;
    }

    // ---------------------------------------------------------------- field access

    /** The value at a dotted field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object lookup(Map<String, Object> data, String field) {
        Object current = data;
        for (String segment : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    static Map<String, Object> newMap() {
        return new LinkedHashMap<>();
    }
}
