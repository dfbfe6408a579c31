/*
 * Java-facing wrappers around Kotlin's comparison helpers.
 */
package app.ordering;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class Ordering {
    public static Comparator comparator(Function1... typeComparators) {
        // Selectors run in order, and the first non-zero comparison decides.
        return ComparisonsKt.compareBy(typeComparators);
    }
    public static int compare(Comparable lhs, Comparable rhs) {
        // A null sorts before any non-null value; two nulls compare as equal.
        return ComparisonsKt.compareValues(lhs, rhs);
    }
    public static float max(float a, float... rest) {
        return ComparisonsKt.maxOf(a, rest);
    }
    public static float min(float a, float... rest) {
        return ComparisonsKt.minOf(a, rest);
    }
}
