/*
 * Holds one lazily created ScheduledExecutorService that runs tasks on the main thread through a
 * Handler on the main Looper. Double-checked locking on a volatile field makes it a single
 * instance.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

final class MainThreadScheduler {

    private static volatile ScheduledExecutorService instance;

    private MainThreadScheduler() {
    }

    static ScheduledExecutorService getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (MainThreadScheduler.class) {
            if (instance == null) {
                instance = new HandlerScheduledExecutor(new Handler(Looper.getMainLooper()));
            }
            return instance;
        }
    }

}
