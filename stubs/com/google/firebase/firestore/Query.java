// STAND-IN for com.google.firebase.firestore.Query (Firestore is not served here).
// A query over one collection of the in-memory store: equality / in / not-in filters, ordering
// (documents lacking an ordered field are left out, ties go by document id), limit, a one-off
// get() and snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds immutable query descriptions: each where, orderBy or limit call copies the filter or
 * order list into a new Query. get() and listeners hand the Query to the store, which uses
 * matches() to select documents and comparator() to sort them.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL,
        IN,
        NOT_IN
    }

    private static final class Filter {
        final FieldPath field;
        final Operator operator;
        final Object value;

        Filter(FieldPath field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }
    }

    private static final class Order {
        final FieldPath field;
        final Direction direction;

        Order(FieldPath field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    // ---------------------------------------------------------------- building

    public Query whereEqualTo(String field, Object value) {
        return where(FieldPath.of(field), Operator.EQUAL, CustomClassMapper.serialize(value));
    }

    public Query whereIn(String field, List<?> values) {
        return whereIn(FieldPath.of(field), values);
    }

    public Query whereIn(FieldPath field, List<?> values) {
        return where(field, Operator.IN, serializeList(values));
    }

    public Query whereNotIn(FieldPath field, List<?> values) {
        return where(field, Operator.NOT_IN, serializeList(values));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(FieldPath.of(field), direction));
        return new Query(firestore, collectionPath, filters, newOrders, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    private Query where(FieldPath field, Operator operator, Object value) {
        if (operator != Operator.EQUAL) {
            List<?> list = (List<?>) value;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '"
                        + operator + "' filters.");
            }
        }
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, operator, value));
        return new Query(firestore, collectionPath, newFilters, orders, limit);
    }

    private static List<Object> serializeList(List<?> values) {
        List<Object> result = new ArrayList<>();
        for (Object value : values) {
            result.add(CustomClassMapper.serialize(value));
        }
        return result;
    }

    // ---------------------------------------------------------------- running

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        List<QueryDocumentSnapshot> documents = firestore.store.run(this, Collections.<String>emptySet());
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < documents.size(); i++) {
            changes.add(new DocumentChange(documents.get(i), DocumentChange.Type.ADDED, -1, i));
        }
        // The Task returned here has already completed, while Firestore completes it later.
        // isFromCache only mirrors the requested source, and hasPendingWrites is false on every
        // get().
        return Tasks.forResult(new QuerySnapshot(this, documents, changes,
                new SnapshotMetadata(false, source == Source.CACHE)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    // ---------------------------------------------------------------- evaluation

    private static Object valueOf(FieldPath field, String documentId, Map<String, Object> data) {
        if (field.isDocumentId()) {
            return documentId;
        }
        return MemoryStore.lookup(data, field.path);
    }

    boolean matches(String documentId, Map<String, Object> data) {
        for (Filter filter : filters) {
            Object value = valueOf(filter.field, documentId, data);
            if (value == MemoryStore.MISSING) {
                return false;
            }
            switch (filter.operator) {
                case EQUAL:
                    if (!Values.equal(value, filter.value)) {
                        return false;
                    }
                    break;
                case IN:
                    if (!Values.containsEqual((List<?>) filter.value, value)) {
                        return false;
                    }
                    break;
                case NOT_IN:
                    if (value == null || Values.containsEqual((List<?>) filter.value, value)) {
                        return false;
                    }
                    break;
            }
        }
        for (Order order : orders) {
            if (!order.field.isDocumentId() && valueOf(order.field, documentId, data) == MemoryStore.MISSING) {
                return false;
            }
        }
        return true;
    }

    Comparator<Map.Entry<String, Map<String, Object>>> comparator() {
        return (left, right) -> {
            String leftId = left.getKey().substring(left.getKey().lastIndexOf('/') + 1);
            String rightId = right.getKey().substring(right.getKey().lastIndexOf('/') + 1);
            Direction lastDirection = Direction.ASCENDING;
            for (Order order : orders) {
                int result = Values.compare(valueOf(order.field, leftId, left.getValue()),
                        valueOf(order.field, rightId, right.getValue()));
                lastDirection = order.direction;
                if (result != 0) {
                    return order.direction == Direction.ASCENDING ? result : -result;
                }
            }
            int byId = leftId.compareTo(rightId);
            return lastDirection == Direction.ASCENDING ? byId : -byId;
        };
    }
}
