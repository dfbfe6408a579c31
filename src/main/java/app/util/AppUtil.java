package app.util;

/**
 * App-wide values known only at run time.
 */
public class AppUtil {
    /**
     * Today's usage record from the database (count * 1000000 + date); null until known.
     */
    public static Integer usedOnDay = null;
}
