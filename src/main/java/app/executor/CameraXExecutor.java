/*
 * Process-wide executor created lazily and backed by a fixed pool of two threads. The threads are
 * named CameraX-camerax_io_ followed by a counter. getInstance uses double-checked locking on a
 * volatile field, so concurrent first callers share one pool.
 */
package app.executor;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CameraXExecutor implements Executor {

    private final ExecutorService threadPool;
    /**
     * volatile ensures that a thread which sees a non-null value outside the lock also sees a
     * fully constructed pool.
     */
    private static volatile Executor instance;

    CameraXExecutor() {
        threadPool =
                Executors.newFixedThreadPool(
                        2,
                        new ThreadFactory() {
                            // Normally gives the names 0 and 1. A worker that dies from an
                            // exception is replaced, and the replacement gets the next number,
                            // such as 2.
                            private final AtomicInteger threadNumber = new AtomicInteger(0);

                            @Override
                            public Thread newThread(Runnable runnable) {
                                final Thread thread = new Thread(runnable);
                                thread.setName(
                                        String.format(
                                                Locale.US, "CameraX-camerax_io_%d",
                                                threadNumber.getAndIncrement()));
                                return thread;
                            }
                        });
    }

    @Override
    public void execute(Runnable command) {
        threadPool.execute(command);
    }

    /**
     * The unlocked check is the fast path. The second check inside the lock stops two racing
     * threads from each building a pool.
     */
    static Executor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CameraXExecutor.class) {
            if (instance == null) {
                instance = new CameraXExecutor();
            }
            return instance;
        }
    }

}
