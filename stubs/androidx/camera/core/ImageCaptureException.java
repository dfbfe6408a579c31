// Stand-in for CameraX's ImageCaptureException (outside code that can't be had here).
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    /**
     * CameraX's constructor also takes an error code, which getImageCaptureError returns; this
     * class carries only a message and a cause.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
