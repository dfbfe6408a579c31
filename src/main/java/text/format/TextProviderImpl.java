package text.format;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import java.time.temporal.TemporalField;

/**
 * Text provider that holds no text data.
 */
final class TextProviderImpl extends TextProvider {

    /** Comparator for Map.Entry<String, Long> where longest key comes first. */
    private static final Comparator<Map.Entry<String, Long>> keyLengthDescending =
        new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
                // Subtraction cannot overflow because lengths are non-negative. Collections.sort
                // is stable, so keys of equal length keep their input order.
                return b.getKey().length() - a.getKey().length();
            }
        };

    /**
     * Returns a map entry for key / value.
     * @param key the key.
     * @param value the value.
     * @param <A> the type of the key.
     * @param <B> the type of the value.
     * @return the map entry.
     */
    private static <A, B> Map.Entry<A, B> entryOf(A key, B value) {
        return new AbstractMap.SimpleImmutableEntry<A, B>(key, value);
    }

    /** An immutable store of names. */
    static final class TextStore {

        /** Mapping of text styles to value to string name. */
        private final Map<TextStyle, Map<Long, String>> textMap;

        /** Map entries, sorted in key length descending order sorted by style. */
        private final Map<TextStyle, List<Map.Entry<String, Long>>> sortedEntries;

        /**
         * Constructor.
         * @param textMap Mapping of text styles to value to string name.
         */
        TextStore(Map<TextStyle, Map<Long, String>> textMap) {
            // Kept by reference; getText reads this map directly.
            this.textMap = textMap;
            Map<TextStyle, List<Map.Entry<String, Long>>> sortedEntries = new HashMap<>();
            List<Map.Entry<String, Long>> all = new ArrayList<>();
            for (TextStyle style : textMap.keySet()) {
                // Deduplicate identical entries.
                Map<String, Map.Entry<String, Long>> sortedEntryMap = new HashMap<>();
                for (Map.Entry<Long, String> entry : textMap.get(style).entrySet()) {
                    // Keyed by text, so values sharing one name in a style collapse to one entry.
                    // Which value survives depends on HashMap iteration order.
                    sortedEntryMap.put(entry.getValue(), TextProviderImpl.entryOf(entry.getValue(), entry.getKey()));
                }
                List<Map.Entry<String, Long>> entries = new ArrayList<>(sortedEntryMap.values());
                Collections.sort(entries, keyLengthDescending);
                sortedEntries.put(style, entries);
                // The combined list gathers every style's entries, including duplicates across
                // styles.
                all.addAll(entries);
                // Stored under the null key, which HashMap permits. If textMap is empty, no null
                // entry is ever added.
                sortedEntries.put(null, all); // null means all styles.
            }
            // Sorted after the loop; the map holds this same list, so the null entry sees the
            // sorted order.
            Collections.sort(all, keyLengthDescending);
            this.sortedEntries = sortedEntries;
        }

        /**
         * Gets the text.
         * @param value The value.
         * @param style The style.
         * @return the text, null if not found.
         */
        String getText(long value, TextStyle style) {
            // A style with no entry yields null rather than an exception.
            Map<Long, String> map = textMap.get(style);
            return map != null ? map.get(value) : null;
        }

    }

    /** Create an instance with no text information. */
    TextProviderImpl() {

    }

    @Override
    public String getText(TemporalField field, long value, TextStyle style, Locale locale) {
        // No text data is held, so there is no text for any field.
        return null;
    }
}
