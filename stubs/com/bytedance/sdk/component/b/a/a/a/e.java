// Stand-in for the Pangle SDK's response body stream, published under its minified name
// com.bytedance.sdk.component.b.a.a.a.e (outside code that can't be had here): the connection's
// stream, which disconnects the connection when closed.
package com.bytedance.sdk.component.b.a.a.a;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class e extends FilterInputStream {

    private final HttpURLConnection connection;

    public e(InputStream in, HttpURLConnection connection) {
        super(in);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            connection.disconnect();
        }
    }
}
