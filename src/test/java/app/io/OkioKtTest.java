/*
 * Checks the OkioKt helpers on a temp file: a default sink that replaces the content, an appending
 * sink, a source that reads the file back, and sinkWithDefaults. It also checks
 * isAndroidGetsocknameError, which is true for a getsockname AssertionError only when that error
 * has a cause.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okio.BufferedSink;

@RunWith(RobolectricTestRunner.class)
public class OkioKtTest {
    @Test
    public void sinksAppendOrReplaceAndSourcesReadBack() throws Exception {
        File file = File.createTempFile("okio", ".txt");
        // The default sink starts the file fresh; sink with true then appends, giving one+two.
        write(OkioKt.buffer(OkioKt.defaultSink(file)), "one");
        write(OkioKt.buffer(OkioKt.sink(file, true)), "+two");
        assertEquals("one+two", OkioKt.buffer(OkioKt.source(file)).readUtf8());
        // With these arguments the earlier content is replaced, so only "new" is read back.
        write(OkioKt.buffer(OkioKt.sinkWithDefaults(file, true, 1, null)), "new");
        assertEquals("new", OkioKt.buffer(OkioKt.source(file)).readUtf8());

        assertTrue(OkioKt.isAndroidGetsocknameError(
                new AssertionError("getsockname failed", new RuntimeException())));
        assertFalse(OkioKt.isAndroidGetsocknameError(new AssertionError("getsockname failed")));
    }

    private static void write(BufferedSink sink, String text) throws Exception {
        // Closing flushes the buffer, so the text is on disk before the next read.
        sink.writeUtf8(text).close();
    }
}
