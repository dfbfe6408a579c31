// Stand-in for the ListenableFuture that CameraX's ProcessCameraProvider.getInstance returns
// (outside code that can't be had here; Guava's ListenableFuture is not on the class path): a
// future that is already done, with addListener(Runnable, Executor).
package androidx.camera.lifecycle;

import java.util.concurrent.Executor;

public final class CameraProviderFuture {

    private final ProcessCameraProvider provider;

    CameraProviderFuture(ProcessCameraProvider provider) {
        this.provider = provider;
    }

    /** The future is done, so the listener runs on the executor straight away. */
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    /**
     * This never blocks or throws, unlike ListenableFuture.get, which may wait and throws checked
     * exceptions.
     */
    public ProcessCameraProvider get() {
        return provider;
    }
}
