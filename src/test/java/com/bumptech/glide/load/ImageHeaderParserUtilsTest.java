/*
 * Runs ImageHeaderParserUtils over a list of parsers in which an earlier parser may consume input.
 * It checks that each later parser still sees the header from its start. The inputs are JPEG and
 * PNG header bytes built by hex(). The first test feeds streams whose markSupported is false; the
 * second reuses a ByteBuffer and a ParcelFileDescriptorRewinder across calls. One LruArrayPool
 * supplies the arrays the stream and file paths are given.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The copy Glide's decoder calls: type and EXIF orientation detection over streams, buffers and files. */
@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {
    /** A JPEG header whose EXIF block says orientation 6, and a PNG header with colour type RGBA. */
    private static final byte[] JPEG = hex("FFD8FFE1002245786966000049492A0008000000010012010300010000000600000000000000FFD9");
    private static final byte[] PNG = hex("89504E470D0A1A0A0000000D4948445200000001000000010806");
    /**
     * A single pool serves every call in a test; ArrayPool keeps returned arrays for reuse.
     */
    private final LruArrayPool pool = new LruArrayPool();

    @Test
    public void laterParsersReadFromTheHeaderStartOfAnUnmarkableStream() throws Exception {
        // skimmer consumes 12 bytes and answers unknown. The default parser behind it gets the
        // right answer only if the utils give it the data from the start again.
        ImageHeaderParser skimmer = new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException {
                is.skip(12);
                return ImageType.UNKNOWN;
            }

            // The ByteBuffer overloads consume nothing; only the stream overloads skip.
            public ImageType getType(ByteBuffer bb) {
                return ImageType.UNKNOWN;
            }

            public int getOrientation(InputStream is, ArrayPool p) throws IOException {
                is.skip(12);
                return UNKNOWN_ORIENTATION;
            }

            public int getOrientation(ByteBuffer bb, ArrayPool p) {
                return UNKNOWN_ORIENTATION;
            }
        };
        List<ImageHeaderParser> parsers = Arrays.asList(skimmer, new DefaultImageHeaderParser());
        // The stream refuses mark, so the restart for the second parser cannot rely on the
        // caller's stream.
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, unmarkable(PNG), pool));
        // A fresh stream is needed because the previous call consumed the first one.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(JPEG), pool));
    }

    @Test
    public void buffersAndFileDescriptorsAreRewoundForEachParser() throws Exception {
        // Here the first parser already answers; the rewind is shown by reusing the same buffer
        // and rewinder in the next call.
        List<ImageHeaderParser> parsers = Arrays.asList(new DefaultImageHeaderParser(), new DefaultImageHeaderParser());
        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, buffer));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, buffer, pool));
        // Position 0 after both calls shows that reading the header left the buffer's position
        // where it was.
        assertEquals(0, buffer.position());

        File file = File.createTempFile("header", ".png");
        Files.write(file.toPath(), PNG);
        ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, rewinder, pool));
        // -1 is Glide's UNKNOWN_ORIENTATION; the PNG header carries no EXIF orientation.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, rewinder, pool));
    }

    private static InputStream unmarkable(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    private static byte[] hex(String hex) {
        // Two hex digits make one byte; an odd final digit would be dropped by the integer
        // division. For example, "0A1B" gives {10, 27}.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // parseInt yields 0 to 255 and the cast wraps values above 127, so 200 becomes -56.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
