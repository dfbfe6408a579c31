/*
 * Creates a new, not yet acquired partial wake lock, which keeps the CPU on while the screen may
 * sleep.
 */
package threading;

import android.content.Context;
import android.os.PowerManager;

public class WakeLocks {
    public static PowerManager.WakeLock createWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleApp:" + "WAKELOCK_TAG");
    }
}
