package threading;

import datetime.DateTime;
import datetime.Zone;

public class TimeUtils {
    public static long getTimeMillis(DateTime dateTime) {
        // The offset is looked up for this dateTime itself, so the zone rules in force on that
        // date decide the result.
        return dateTime.toInstant(Zone.systemDefault().getRules().getOffset(dateTime)).toEpochMilli();
    }
}
