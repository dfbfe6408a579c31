// Stand-in for CameraX's SurfaceRequest (outside code that can't be had here): a preview asking
// its surface provider for somewhere to show the camera's frames.
package androidx.camera.core;

/**
 * This request offers no resolution and accepts no surface, unlike CameraX's SurfaceRequest.
 */
public final class SurfaceRequest {

    SurfaceRequest() {
    }
}
