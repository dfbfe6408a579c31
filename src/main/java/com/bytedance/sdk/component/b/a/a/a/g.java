/*
 * Wraps an HttpURLConnection response for the SDK's response type o. The constructor opens the
 * response stream straight away, and any IOException from that propagates. The stream is then held
 * in field b inside an e built with the connection. a() reports the content length, b() reads the
 * whole body as text and then closes, c() exposes the stream, and d() drains the remaining bytes
 * without closing. Because b(), c() and d() share one stream, whatever one of them reads is gone
 * for the others. Each reader turns an exception into 0, "" or an empty array instead of throwing.
 */
package com.bytedance.sdk.component.b.a.a.a;

import com.bytedance.sdk.component.b.a.o;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class g extends o {
    HttpURLConnection a;
    InputStream b;

    g(HttpURLConnection connection) throws IOException {
        this.a = connection;
        this.b = new e(connection.getInputStream(), connection);
    }

    @Override
    public long a() {
        try {
            // HttpURLConnection gives -1 when the length is unknown or larger than
            // Integer.MAX_VALUE. The int is widened to long.
            return this.a.getContentLength();
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public String b() {
        try {
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.b));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Every line gets "\n" appended, so CRLF endings become LF and a final newline is
                // always present. For example, "a\r\nb" becomes "a\nb\n".
                stringBuffer.append(readLine + "\n");
            }
            String body = stringBuffer.toString();
            // close runs only after a full read. The catch path returns "" without calling it.
            close();
            return body;
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public InputStream c() {
        return this.b;
    }

    @Override
    public void close() {
        try {
            // Both calls share one try, so if closing the stream throws, disconnect is skipped.
            this.b.close();
            this.a.disconnect();
        } catch (Exception unused) {
        }
    }

    @Override
    public byte[] d() {
        try {
            // Reads in 1024-byte chunks, copying only the read count each time, so the last
            // partial chunk adds no padding.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = this.b.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception unused) {
            // Bytes read before the failure are discarded.
            return new byte[0];
        }
    }

    /** XORs each character with its index; the switch states always reach that branch. */
    public static String g1685446168149dc(String s) {
        l1:
        while (true) {
            int i = 73;
            int j = 96;
            while (true) {
                l3:
                {
                    switch (i) {
                        case 72:
                            break l3;
                        case 73:
                            switch (j) {
                                case 94:
                                    continue l1;
                                case 95:
                                case 96:
                                    break l3;
                                default:
                                    break;
                            }
                            break;
                        case 74:
                            break;
                        default:
                            i = 72;
                            continue;
                    }
                    switch (j) {
                        case 55: {
                            char[] toCharArray = s.toCharArray();
                            for (int index = 0; index < toCharArray.length; index++) {
                                toCharArray[index] = (char) (index ^ toCharArray[index]);
                            }
                            return new String(toCharArray);
                        }
                        case 56:
                        case 57:
                            break;
                        default:
                            continue l1;
                    }
                }
                // Starting from i=73 and j=96, case 73 breaks out of l3 to here. Then i=74 breaks
                // to the j switch, where j=55 runs the XOR loop. Since x ^ i ^ i == x, applying
                // the method twice returns the input.
                j = 55;
                i = 74;
            }
        }
    }
}
