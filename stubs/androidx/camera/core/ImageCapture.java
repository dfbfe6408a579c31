// Stand-in for CameraX's ImageCapture use case (outside code that can't be had here). There is no
// camera device: a picture is a generated gradient JPEG (brighter with the flash on), written to
// the file, stream or MediaStore entry asked for, with the location in its EXIF when given.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCapture extends UseCase {

    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    /**
     * Every capture here is 960 by 1280, whereas CameraX's output size depends on the camera and
     * the configured resolution.
     */
    private static final int WIDTH = 960;
    private static final int HEIGHT = 1280;
    private static final ExecutorService cameraThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private int flashMode = FLASH_MODE_OFF;

    private ImageCapture() {
    }

    public void setFlashMode(int flashMode) {
        if (flashMode != FLASH_MODE_AUTO && flashMode != FLASH_MODE_ON && flashMode != FLASH_MODE_OFF) {
            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
        }
        this.flashMode = flashMode;
    }

    /**
     * CameraX reports an error through onError when this use case is not bound to a camera. Here a
     * picture is written whether or not the use case was ever bound.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        int flash = flashMode;
        cameraThread.execute(() -> {
            File temp = null;
            try {
                temp = File.createTempFile("capture", ".jpg");
                try (OutputStream out = new FileOutputStream(temp)) {
                    // FLASH_MODE_AUTO gives the same picture as OFF here, while CameraX in auto
                    // mode fires the flash depending on the scene's light.
                    if (!picture(flash == FLASH_MODE_ON).compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("JPEG encoding failed");
                    }
                }
                if (options.metadata != null && options.metadata.getLocation() != null) {
                    ExifInterface exif = new ExifInterface(temp.getAbsolutePath());
                    exif.setGpsInfo(options.metadata.getLocation());
                    exif.saveAttributes();
                }
                Uri saved = save(temp, options);
                // The callback always runs through the given executor, as in CameraX, so a
                // main-thread executor keeps UI work on the main thread.
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
            } catch (IOException | RuntimeException e) {
                ImageCaptureException error = new ImageCaptureException("Failed to write the picture", e);
                executor.execute(() -> callback.onError(error));
            } finally {
                if (temp != null) {
                    temp.delete();
                }
            }
        });
    }

    /** A diagonal gradient from blue-grey to warm sand, as a stand-in for a camera frame. */
    private static Bitmap picture(boolean flash) {
        int boost = flash ? 50 : 0;
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                float t = (x + y) / (float) (WIDTH + HEIGHT);
                pixels[y * WIDTH + x] = Color.rgb(
                        Math.min(255, (int) (70 + 160 * t) + boost),
                        Math.min(255, (int) (90 + 110 * t) + boost),
                        Math.min(255, (int) (140 - 40 * t) + boost));
            }
        }
        return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    private static Uri save(File jpeg, OutputFileOptions options) throws IOException {
        Uri saved = null;
        OutputStream out;
        if (options.file != null) {
            out = new FileOutputStream(options.file);
            saved = Uri.fromFile(options.file);
        } else if (options.outputStream != null) {
            out = options.outputStream;
        } else {
            saved = options.contentResolver.insert(options.saveCollection, options.contentValues);
            if (saved == null) {
                throw new IOException("MediaStore refused the entry");
            }
            out = options.contentResolver.openOutputStream(saved);
            if (out == null) {
                throw new IOException("No stream for " + saved);
            }
        }
        try (InputStream in = new FileInputStream(jpeg)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (options.outputStream == null) {
                out.close();
            } else {
                out.flush();
            }
        }
        return saved;
    }

    /**
     * This builder offers no setters, unlike CameraX's, which configures flash mode, capture mode
     * and target rotation before build(); here the flash can only be set through setFlashMode.
     */
    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class Metadata {
        private Location location;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final OutputStream outputStream;
        private final ContentResolver contentResolver;
        private final Uri saveCollection;
        private final ContentValues contentValues;
        private final Metadata metadata;

        private OutputFileOptions(Builder builder) {
            file = builder.file;
            outputStream = builder.outputStream;
            contentResolver = builder.contentResolver;
            saveCollection = builder.saveCollection;
            contentValues = builder.contentValues;
            metadata = builder.metadata;
        }

        public static final class Builder {
            private File file;
            private OutputStream outputStream;
            private ContentResolver contentResolver;
            private Uri saveCollection;
            private ContentValues contentValues;
            private Metadata metadata;

            public Builder(File file) {
                this.file = file;
            }

            public Builder(OutputStream outputStream) {
                this.outputStream = outputStream;
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(this);
            }
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        /** Null when the picture went to an OutputStream. */
        public Uri getSavedUri() {
            return savedUri;
        }
    }
}
