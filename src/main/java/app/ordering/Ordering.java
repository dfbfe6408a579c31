package app.ordering;

import java.util.Comparator;

import app.function.ValueSelector;

/**
 * Static entry point that only forwards each call to its helper class.
 */
public final class Ordering extends BaseOrdering {
    public static Comparator comparator(ValueSelector... typeComparators) {
        return Comparisons.comparator(typeComparators);
    }
    public static int compare(Comparable lhs, Comparable rhs) {
        return Comparisons.compare(lhs, rhs);
    }
    /**
     * The signature requires at least one value, so there is never an empty set to reduce.
     */
    public static float max(float a, float... rest) {
        return FloatExtremes.max(a, rest);
    }
    public static float min(float a, float... rest) {
        return FloatExtremes.min(a, rest);
    }
}
