/* ObjectBox stand-in (see io.objectbox.BoxStore): runs a built query over the objects stored in its box. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> {
    private final Box<T> box;
    private final List<QueryCondition<T>> conditions;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, List<QueryCondition<T>> conditions, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    /** The matching rows, in id order or the query's order. */
    List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            boolean matches = true;
            for (QueryCondition<T> condition : conditions) {
                matches &= condition.matches(row);
            }
            if (matches) rows.add(row);
        }
        if (order != null) rows.sort(order);
        return rows;
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** A limit of 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<T> result = new ArrayList<>();
        List<Map<Integer, Object>> rows = rows();
        for (int i = (int) offset; i < rows.size() && (limit == 0 || result.size() < limit); i++) {
            result.add(box.internalRead(rows.get(i)));
        }
        return result;
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return rows().size();
    }

    public PropertyQuery property(Property<T> property) {
        List<Object> values = new ArrayList<>();
        for (Map<Integer, Object> row : rows()) {
            values.add(row.get(property.id));
        }
        return new PropertyQuery(values);
    }
}
