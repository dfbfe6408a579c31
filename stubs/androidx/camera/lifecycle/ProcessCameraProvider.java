// Stand-in for CameraX's ProcessCameraProvider (outside code that can't be had here): keeps which
// use cases are bound to which lifecycle, and unbinds them when that lifecycle is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider instance = new ProcessCameraProvider();

    private final Map<LifecycleOwner, List<UseCase>> bound = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /**
     * The context is ignored, and every caller shares the same provider instance.
     */
    public static CameraProviderFuture getInstance(Context context) {
        return new CameraProviderFuture(instance);
    }

    /**
     * The selector is ignored and nothing is returned, unlike CameraX, which resolves a camera
     * from the selector, fails when none matches, and returns that Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        for (Map.Entry<LifecycleOwner, List<UseCase>> entry : bound.entrySet()) {
            for (UseCase useCase : useCases) {
                if (entry.getKey() != owner && entry.getValue().contains(useCase)) {
                    throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
                }
            }
        }
        if (!bound.containsKey(owner)) {
            bound.put(owner, new ArrayList<>());
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bound.remove(source);
                }
            });
        }
        List<UseCase> list = bound.get(owner);
        for (UseCase useCase : Arrays.asList(useCases)) {
            if (!list.contains(useCase)) {
                list.add(useCase);
            }
        }
    }

    public void unbindAll() {
        bound.clear();
    }
}
