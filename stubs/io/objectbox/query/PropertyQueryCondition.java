/* ObjectBox stand-in (see io.objectbox.BoxStore): a condition on one property's stored value. */
package io.objectbox.query;

import io.objectbox.Property;

import java.util.Map;

public class PropertyQueryCondition<T> extends QueryCondition<T> {
    public enum Op { EQUAL, GREATER_OR_EQUAL, LESS_OR_EQUAL, IN }

    private final Property<T> property;
    private final Op op;
    private final Object value;

    public PropertyQueryCondition(Property<T> property, Op op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    @Override
    public boolean matches(Map<Integer, Object> row) {
        Object stored = row.get(property.id);
        if (op == Op.IN) {
            if (stored == null) return false;
            for (long candidate : (long[]) value) {
                if (((Number) stored).longValue() == candidate) return true;
            }
            return false;
        }
        if (stored == null) return false;
        int order = QueryBuilder.compare(stored, value, true);
        switch (op) {
            case EQUAL: return order == 0;
            case GREATER_OR_EQUAL: return order >= 0;
            default: return order <= 0;
        }
    }
}
