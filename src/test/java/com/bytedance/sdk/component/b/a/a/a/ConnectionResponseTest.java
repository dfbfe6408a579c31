/*
 * Starts a JDK HttpServer on a loopback port that answers every request with a fixed two-line
 * body. The body is read through g over two separate connections, once as text and once as raw
 * bytes. The server is stopped in finally, so a failed assertion does not leave it running.
 */
package com.bytedance.sdk.component.b.a.a.a;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** g: the response of an HttpURLConnection, read from a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionResponseTest {
    @Test
    public void readsLengthTextAndBytesOfTheBody() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "first\r\nsecond".getBytes(StandardCharsets.UTF_8);
            // Passing body.length sends a fixed Content-Length of 13: 5 bytes for "first", 2 for
            // CR LF and 6 for "second".
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            URL url = new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/");
            g text = new g((HttpURLConnection) url.openConnection());
            // 13 matches the Content-Length set on the server side.
            assertEquals(13, text.a());
            // The expected text drops the CR and ends every line with \n, including one after
            // "second".
            assertEquals("first\nsecond\n", text.b());
            // A second connection is opened because the first response's body has already been
            // read.
            g bytes = new g((HttpURLConnection) url.openConnection());
            // As raw bytes, the body keeps its CR LF pair unchanged.
            assertEquals("first\r\nsecond", new String(bytes.d(), StandardCharsets.UTF_8));
            bytes.close();
        } finally {
            server.stop(0);
        }
    }
}
