/*
 * Runs posted actions one at a time on a single background thread that starts when the class
 * loads.
 */
package threading;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncHandler {

    private static final HandlerThread thread = new HandlerThread("AsyncHandler");
    private static final Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable action) {
        handler.post(action);
    }
}
