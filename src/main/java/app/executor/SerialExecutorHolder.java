/*
 * Lazily creates the shared single-thread executor on first use.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One shared single-thread executor, so the tasks given to it run one at a time in order.
 */
final class SerialExecutorHolder {

    private static volatile Executor instance;

    private SerialExecutorHolder() {
    }

    static Executor getInstance() {
        // Double-checked locking: the volatile read skips the lock once the executor exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (instance != null) {
            return instance;
        }
        synchronized (SerialExecutorHolder.class) {
            if (instance == null) {
                instance = Executors.newSingleThreadExecutor();
            }
            return instance;
        }
    }
}
