// Stand-in for the Pangle SDK's network response type, published under its minified name
// com.bytedance.sdk.component.b.a.o (outside code that can't be had here): length, body text,
// body stream and body bytes of a response.
package com.bytedance.sdk.component.b.a;

import java.io.Closeable;
import java.io.InputStream;

public abstract class o implements Closeable {

    public abstract long a();

    public abstract String b();

    public abstract InputStream c();

    public abstract byte[] d();

    @Override
    public abstract void close();
}
