// Stand-in for the ListenableFuture that CameraX's ProcessCameraProvider.getInstance returns
// (outside code that can't be had here; Guava's ListenableFuture is not on the class path): a
// future that is already done, with addListener(Runnable, Executor).
package androidx.camera.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CameraProviderFuture implements Future<ProcessCameraProvider> {

    private final ProcessCameraProvider provider;

    CameraProviderFuture(ProcessCameraProvider provider) {
        this.provider = provider;
    }

    /** The future is done, so the listener runs on the executor straight away. */
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public ProcessCameraProvider get() {
        return provider;
    }

    @Override
    public ProcessCameraProvider get(long timeout, TimeUnit unit) {
        return provider;
    }
}
