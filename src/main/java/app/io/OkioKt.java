/*
 * Exposes okio's sink, source and buffer factories as static methods on one class. It also adds a
 * default-argument form of the file sink and a test for one Android socket AssertionError.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Static forwarders to okio.Okio, which add no behavior of their own.
 */
public final class OkioKt {
    public static final Sink sink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static final Sink blackhole() {
        return Okio.blackhole();
    }

    public static final BufferedSink buffer(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return Okio.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError error) {
        // True only when the error has a cause and its message contains the text getsockname
        // failed; a null message gives false.
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }

    public static final Sink defaultSink(File file) throws FileNotFoundException {
        // Mask 1 makes sinkWithDefaults ignore the passed append, so this returns a sink that
        // overwrites the file.
        return sinkWithDefaults(file, false, 1, null);
    }

    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        // With append true, writes go after the existing content; otherwise Okio.sink opens the
        // file for writing from the start.
        return append ? Okio.appendingSink(file) : Okio.sink(file);
    }

    public static final Sink sink(OutputStream stream) {
        return Okio.sink(stream);
    }

    public static final Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    // Fills in the default arguments selected by the mask
    public static Sink sinkWithDefaults(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        // Example: mask 1 with append true still gives sink(file, false), while mask 0 passes
        // append through. The marker argument is not read.
        return sink(file, (mask & 1) != 0 ? false : append);
    }

    public static final Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source source(InputStream stream) {
        return Okio.source(stream);
    }

    public static final Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
