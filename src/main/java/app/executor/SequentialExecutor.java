/*
 * Runs tasks one at a time on top of any executor. execute queues the task and, when no drain is
 * active, submits a single drain loop that runs queued tasks until the queue is empty. The queue
 * object also serves as the lock that guards the draining flag.
 */
package app.executor;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks on the delegate executor one at a time, in the order they were given.
 */
final class SequentialExecutor implements Executor {

    private static final String TAG = "SequentialExecutor";
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (queue) {
            queue.add(command);
            // A drain is already scheduled or running, and it will pick this task up.
            if (draining) {
                return;
            }
            draining = true;
        }
        try {
            delegate.execute(this::drain);
        } catch (RuntimeException e) {
            // If the delegate rejects the drain, the task is withdrawn and the flag cleared, so a
            // later execute can try again. The caller still sees the exception.
            synchronized (queue) {
                queue.remove(command);
                draining = false;
            }
            throw e;
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    // The flag is cleared under the same lock execute uses, so a task added after
                    // the last poll always starts a new drain.
                    draining = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                // A failing task must not stop the ones queued after it.
                Log.e(TAG, "Exception while executing runnable " + task, e);
            }
        }
    }
}
