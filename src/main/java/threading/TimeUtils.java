/*
 * Converts a local date-time to epoch milliseconds using the default zone's offset then.
 */
package threading;

import java.time.LocalDateTime;
import java.time.ZoneId;

public class TimeUtils {
    public static long getTimeMillis(LocalDateTime dateTime) {
        return dateTime.toInstant(ZoneId.systemDefault().getRules().getOffset(dateTime)).toEpochMilli();
    }
}
