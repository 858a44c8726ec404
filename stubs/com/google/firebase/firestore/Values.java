// STAND-IN internals for Firebase Firestore (Firestore is not served here): ordering and
// equality of the normalised values held by the in-memory store, following Firestore's order
// of types (null < booleans < numbers < timestamps < strings < references < arrays < maps).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Gives the store's filters and sorting one order over stored values. compare() ranks types first
 * and recurses into lists and maps, and equal() needs the same rank and a zero compare.
 */
final class Values {
    private Values() {
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof List) return 8;
        if (value instanceof Map) return 9;
        return 10;
    }

    static boolean equal(Object left, Object right) {
        return rank(left) == rank(right) && compare(left, right) == 0;
    }

    static boolean containsEqual(List<?> values, Object value) {
        for (Object candidate : values) {
            if (equal(candidate, value)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object left, Object right) {
        int leftRank = rank(left);
        int rightRank = rank(right);
        if (leftRank != rightRank) {
            return Integer.compare(leftRank, rightRank);
        }
        switch (leftRank) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) left, (Boolean) right);
            case 2:
                if (left instanceof Long && right instanceof Long) {
                    return Long.compare((Long) left, (Long) right);
                }
                // Double.compare puts NaN above every other number, whereas Firestore sorts NaN
                // below all numbers.
                return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
            case 3:
                return ((Timestamp) left).compareTo((Timestamp) right);
            case 4:
                // This compares strings by UTF-16 code units, whereas Firestore orders them by
                // UTF-8 bytes, so characters beyond the Basic Multilingual Plane can sort
                // differently.
                return ((String) left).compareTo((String) right);
            case 6:
                return ((DocumentReference) left).getPath().compareTo(((DocumentReference) right).getPath());
            case 8: {
                List<Object> a = (List<Object>) left;
                List<Object> b = (List<Object>) right;
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int result = compare(a.get(i), b.get(i));
                    if (result != 0) {
                        return result;
                    }
                }
                return Integer.compare(a.size(), b.size());
            }
            case 9: {
                Map<String, Object> a = (Map<String, Object>) left;
                Map<String, Object> b = (Map<String, Object>) right;
                List<String> aKeys = new ArrayList<>(a.keySet());
                List<String> bKeys = new ArrayList<>(b.keySet());
                Collections.sort(aKeys);
                Collections.sort(bKeys);
                for (int i = 0; i < Math.min(aKeys.size(), bKeys.size()); i++) {
                    int result = aKeys.get(i).compareTo(bKeys.get(i));
                    if (result != 0) {
                        return result;
                    }
                    result = compare(a.get(aKeys.get(i)), b.get(bKeys.get(i)));
                    if (result != 0) {
                        return result;
                    }
                }
                return Integer.compare(aKeys.size(), bKeys.size());
            }
            default:
                return left.equals(right) ? 0 : Integer.compare(left.hashCode(), right.hashCode());
        }
    }
}
