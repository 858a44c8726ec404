/* ObjectBox stand-in (see io.objectbox.BoxStore): a condition that a stored row meets or not; conditions combine. */
package io.objectbox.query;

import java.util.Map;

public abstract class QueryCondition<T> {

    /** Whether the stored values of one object, by property id, meet this condition. */
    public abstract boolean matches(Map<Integer, Object> row);

    public QueryCondition<T> and(QueryCondition<T> other) {
        QueryCondition<T> self = this;
        return new QueryCondition<T>() {
            @Override
            public boolean matches(Map<Integer, Object> row) {
                return self.matches(row) && other.matches(row);
            }
        };
    }

    public QueryCondition<T> or(QueryCondition<T> other) {
        QueryCondition<T> self = this;
        return new QueryCondition<T>() {
            @Override
            public boolean matches(Map<Integer, Object> row) {
                return self.matches(row) || other.matches(row);
            }
        };
    }
}
