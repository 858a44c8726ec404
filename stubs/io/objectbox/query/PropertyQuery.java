/* ObjectBox stand-in (see io.objectbox.BoxStore): aggregates one property over a query's matches. */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

public class PropertyQuery {
    private final List<Object> values;

    PropertyQuery(List<Object> values) {
        this.values = values;
    }

    /** The text values, objects without a value left out. */
    public String[] findStrings() {
        List<String> strings = new ArrayList<>();
        for (Object value : values) {
            if (value != null) strings.add((String) value);
        }
        return strings.toArray(new String[0]);
    }

    /** Sum of the integer values; objects without a value count as nothing. */
    public long sum() {
        long sum = 0;
        for (Object value : values) {
            if (value != null) sum += ((Number) value).longValue();
        }
        return sum;
    }
}
