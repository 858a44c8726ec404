/* ObjectBox stand-in (see io.objectbox.BoxStore): collects the conditions (all must hold) and the order of a query. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    private final Box<T> box;
    private final List<QueryCondition<T>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> apply(QueryCondition<T> condition) {
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return apply(property.greaterOrEqual(value));
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return apply(new PropertyQueryCondition<>(property, PropertyQueryCondition.Op.IN, values));
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    /** A later order breaks the ties of the earlier ones; rows that tie on all stay in id order. */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        boolean caseSensitive = (flags & CASE_SENSITIVE) != 0;
        Comparator<Map<Integer, Object>> next = (a, b) -> {
            Object left = a.get(property.id);
            Object right = b.get(property.id);
            if (left == null || right == null) return left == right ? 0 : left == null ? -1 : 1;
            return compare(left, right, caseSensitive);
        };
        if ((flags & DESCENDING) != 0) next = next.reversed();
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), order);
    }

    /** Numbers compare by value, text by its characters (ignoring case unless asked). */
    static int compare(Object left, Object right, boolean caseSensitive) {
        if (left instanceof String) {
            String l = (String) left;
            String r = (String) right;
            return caseSensitive ? l.compareTo(r) : l.compareToIgnoreCase(r);
        }
        if (left instanceof Double || right instanceof Double) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return Long.compare(((Number) left).longValue(), ((Number) right).longValue());
    }
}
