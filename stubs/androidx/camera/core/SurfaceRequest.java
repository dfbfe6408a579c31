// Stand-in for CameraX's SurfaceRequest (outside code that can't be had here): a preview asking
// its surface provider for somewhere to show the camera's frames.
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {

    private final Size resolution;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }
}
