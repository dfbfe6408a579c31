/*
 * Checks the ordering helpers: a comparator chained from selectors, a null-first comparison, and
 * float max and min over several values.
 */
package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    @Test
    @SuppressWarnings("unchecked")
    public void comparesBySelectorsInTurnWithNullsFirst() {
        Function1<String, Integer> length = String::length;
        Function1<String, String> text = s -> s;
        List<String> words = new ArrayList<>(Arrays.asList("pear", "fig", "apple", "kiwi"));
        // Length sorts first and the text breaks ties: fig has 3 letters, kiwi and pear have 4
        // with kiwi first alphabetically, and apple has 5.
        words.sort(Ordering.comparator(length, text));
        assertEquals(Arrays.asList("fig", "kiwi", "pear", "apple"), words);

        // null compares below any string, and otherwise the natural order holds.
        assertTrue(Ordering.compare(null, "a") < 0 && Ordering.compare("b", "a") > 0);
        assertEquals(9f, Ordering.max(2f, 9f, -1f), 0f);
        assertEquals(-1f, Ordering.min(2f, 9f, -1f), 0f);
    }
}
