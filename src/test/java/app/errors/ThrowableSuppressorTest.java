/*
 * Checks that ThrowableSuppressor.addSuppressed attaches the second exception to the first, so
 * that the cause's suppressed array holds exactly that one exception and nothing else.
 */
package app.errors;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {
    @Test
    public void addsTheSuppressedExceptionToTheCause() {
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        Exception cause = new Exception("cause");
        Exception closing = new Exception("close failed");
        suppressor.addSuppressed(cause, closing);
        assertArrayEquals(new Throwable[]{closing}, cause.getSuppressed());
    }
}
