/*
 * Checks DisposableHelper's set-once and atomic dispose rules on an AtomicReference field.
 * RxJava's global error handler collects the reports during the test and is reset afterwards.
 */
package app.rx.disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class DisposableHelperTest {
    @After
    public void resetPlugins() {
        // Resetting drops the collecting handler so it can't catch errors from later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void setOnceRejectsASecondValueAndDisposeActsOnce() {
        List<Throwable> reported = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(reported::add);
        AtomicReference<Disposable> field = new AtomicReference<>();
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();

        // A second setOnce on a filled field fails: it disposes the newcomer, leaves the first
        // value in place and reports a ProtocolViolationException.
        assertTrue(DisposableHelper.setOnce(field, first));
        assertFalse(DisposableHelper.setOnce(field, second));
        assertTrue(second.isDisposed() && !first.isDisposed());
        assertTrue(reported.get(0) instanceof ProtocolViolationException);

        // disposeAtomic disposes the held value and leaves the disposed marker in the field, so a
        // second call returns false.
        assertTrue(DisposableHelper.disposeAtomic(field));
        assertTrue(first.isDisposed() && DisposableHelper.isDisposed(field.get()));
        assertFalse(DisposableHelper.disposeAtomic(field));
        // Once disposed, a late value is disposed without another report.
        assertFalse(DisposableHelper.setOnce(field, Disposables.empty()));
        assertEquals(1, reported.size());
    }
}
