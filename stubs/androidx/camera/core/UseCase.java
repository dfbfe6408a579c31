// Stand-in for CameraX's UseCase (outside code that can't be had here): what can be bound to a camera.
package androidx.camera.core;

public abstract class UseCase {

    UseCase() {
    }
}
