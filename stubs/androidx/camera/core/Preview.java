// Stand-in for CameraX's Preview use case (outside code that can't be had here): the stand-in
// camera's frames go to the surface provider as soon as one is set.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

public final class Preview extends UseCase {

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        if (surfaceProvider != null) {
            // A surface is requested as soon as a provider is set, even if this preview is not
            // bound to any camera, unlike CameraX.
            new Handler(Looper.getMainLooper()).post(
                    () -> surfaceProvider.onSurfaceRequested(new SurfaceRequest()));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
