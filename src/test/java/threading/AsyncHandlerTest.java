/*
 * Posts three actions to AsyncHandler and waits up to 5 seconds on a latch that the last one
 * counts down. It expects the first two actions to have run in posting order, with the first one
 * on a thread named AsyncHandler.
 */
package threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncHandlerTest {
    @Test
    public void postedActionsRunInOrderOnTheBackgroundThread() throws Exception {
        // A plain ArrayList is enough because it is read only after await returns, and the latch
        // orders the background writes before that read.
        List<String> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        AsyncHandler.post(() -> ran.add("first on " + Thread.currentThread().getName()));
        AsyncHandler.post(() -> ran.add("second"));
        AsyncHandler.post(done::countDown);
        // If the latch times out, the actions did not all run within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("first on AsyncHandler", "second"), ran);
    }
}
