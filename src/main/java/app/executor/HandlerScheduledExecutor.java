/*
 * Adapts an Android Handler to ScheduledExecutorService. execute posts a task at once. schedule
 * wraps the work in a HandlerFuture that carries its own uptime deadline and is posted with
 * postAtTime, and that same future is both the posted Runnable and the handle returned to the
 * caller. The submit and invoke methods inherited from AbstractExecutorService all go through
 * execute. Only one-shot scheduling is supported.
 */
package app.executor;

import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs and schedules tasks by posting them to a Handler, so they run on its looper's thread. The
 * Handler's looper decides its lifetime, so this executor cannot be shut down.
 */
final class HandlerScheduledExecutor extends AbstractExecutorService
        implements ScheduledExecutorService {

    private final Handler handler;

    HandlerScheduledExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Handler.post returns false when the looper is quitting. That failure becomes the
        // rejection that the Executor contract expects.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable wraps the runnable with a null result, so both overloads share one
        // path.
        return schedule(Executors.callable(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return post(new HandlerFuture<>(callable, delay, unit));
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay,
            long period, TimeUnit unit) {
        throw new UnsupportedOperationException("fixed-rate scheduling is not supported");
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay,
            long delay, TimeUnit unit) {
        throw new UnsupportedOperationException("fixed-delay scheduling is not supported");
    }

    private <V> HandlerFuture<V> post(HandlerFuture<V> future) {
        // The deadline is an uptimeMillis value, which is the clock postAtTime uses, so time spent
        // in deep sleep does not count toward the delay.
        if (!handler.postAtTime(future, future.runAtMillis)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
        return future;
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException(
                HandlerScheduledExecutor.class.getSimpleName() + " cannot be shut down.");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException(
                HandlerScheduledExecutor.class.getSimpleName() + " cannot be shut down.");
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(
                HandlerScheduledExecutor.class.getSimpleName() + " cannot be shut down.");
    }

    /**
     * A task posted once, at an uptime.
     */
    private final class HandlerFuture<V> extends FutureTask<V> implements ScheduledFuture<V> {
        private final long runAtMillis;

        HandlerFuture(Callable<V> callable, long delay, TimeUnit unit) {
            super(callable);
            // Negative delays clamp to zero, so such a task is due at once. For example, a 250 ms
            // delay at uptime 10000 makes the task due at 10250.
            this.runAtMillis = SystemClock.uptimeMillis() + Math.max(0, unit.toMillis(delay));
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Removing the posted callback first keeps a cancelled task from being dispatched at
            // all. FutureTask.cancel then marks it cancelled, so a late run does nothing.
            handler.removeCallbacks(this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Counts down toward the deadline and becomes negative once the deadline has passed.
            return unit.convert(runAtMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            // Orders futures by their remaining delay, so the task that is due sooner compares as
            // smaller.
            return Long.compare(getDelay(TimeUnit.MILLISECONDS),
                    other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
