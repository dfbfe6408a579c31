/*
 * Checks that NamedRunnable renames the current thread while execute() runs, using the format and
 * arguments it was built with. It also checks that the old name comes back even when execute()
 * throws.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedRunnableTest {
    @Test
    public void runsUnderItsFormattedNameAndRestoresTheOldOneAfterAFailure() {
        // A one-element array lets the anonymous subclass record the name, because captured locals
        // must be effectively final.
        String[] seen = new String[1];
        NamedRunnable task = new NamedRunnable("OkHttp %s #%d", "dispatch", 2) {
            @Override
            protected void execute() {
                seen[0] = Thread.currentThread().getName();
                throw new IllegalStateException("boom");
            }
        };
        String before = Thread.currentThread().getName();
        try {
            task.run();
            // Reached only if run() returned normally, so the exception must reach the caller.
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("OkHttp dispatch #2", seen[0]);
            // The name is read after the throw, so it shows the old name was restored on the
            // failure path too.
            assertEquals(before, Thread.currentThread().getName());
        }
    }
}
