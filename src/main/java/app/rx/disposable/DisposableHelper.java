/*
 * Implements atomic disposal on an AtomicReference holding a Disposable, with the single DISPOSED
 * constant marking a slot that is closed for good. A slot moves from null to one Disposable
 * through setOnce, and to DISPOSED through disposeAtomic.
 */
package app.rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean disposeAtomic(AtomicReference<Disposable> field) {
        Disposable current = field.get();
        Disposable d;
        // The plain read skips the swap when the slot is already disposed; getAndSet then lets
        // only one caller receive the old value, dispose it and return true.
        if (current != DISPOSED) {
            d = field.getAndSet(DISPOSED);
            if (d != DISPOSED) {
                if (d != null) {
                    d.dispose();
                }

                return true;
            }
        }

        return false;
    }

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    public static void reportAlreadySet() {
        RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            // Losing the race to DISPOSED is silent, while finding another Disposable is reported
            // as a protocol violation.
            if (field.get() != DISPOSED) {
                reportAlreadySet();
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
