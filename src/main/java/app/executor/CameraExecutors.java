/*
 * Static access point for the package's executors. Four getters return shared instances from their
 * holder classes. Two factories build a new executor on every call: one schedules onto a given
 * Handler, and the other wraps a delegate executor.
 */
package app.executor;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CameraExecutors {

    public static Executor getSerialExecutor() {
        return SerialExecutorHolder.getInstance();
    }

    public static Executor getBlockingExecutor() {
        return BlockingExecutorHolder.getInstance();
    }

    public static Executor getCameraExecutor() {
        return CameraXExecutor.getInstance();
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return MainThreadScheduler.getInstance();
    }

    /**
     * Returns a new instance on every call. Callers that need a shared one use
     * getScheduledExecutor.
     */
    public static ScheduledExecutorService createHandlerExecutor(Handler handler) {
        return new HandlerScheduledExecutor(handler);
    }

    public static Executor createSequentialExecutor(Executor delegateExecutor) {
        return new SequentialExecutor(delegateExecutor);
    }


}
