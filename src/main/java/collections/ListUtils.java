package collections;

import java.util.List;
import java.util.Random;

public final class ListUtils {
    private static final Random random = new Random();

    private ListUtils() {
    }

    /**
     * Returns a random element of the list, or null when the list is empty.
     */
    public static <T> T pick(List<T> list) {
        if (list.isEmpty()) {
            return null;
        }
        return list.get(random.nextInt(list.size()));
    }
}
