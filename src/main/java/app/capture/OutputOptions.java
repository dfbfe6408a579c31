package app.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.w3_2;
import androidx.core.util.h_2;

import java.io.File;

/**
 * Options describing where a capture is saved: a file, a file descriptor or a media store entry.
 */
public abstract class OutputOptions {

    /**
     * Built once and shared by every builder made through ofFile.
     */
    private static final Metadata defaultMetadata = Metadata.builder().build();

    OutputOptions() {
    }

    public abstract Metadata getMetadata();

    abstract File getFile();

    public abstract static class OutputOptionsBuilder {
        OutputOptionsBuilder() {
        }

        public abstract OutputOptions build();

        abstract OutputOptionsBuilder setFile(File file);
    }

    /**
     * Returns a option builder that will save media file to given {@link File}.
     *
     * @param file location of the saved file.
     *
     * @return A builder for creating a new FileOption with option fields.
     */
    public static OutputOptionsBuilder ofFile(File file) {
        return new DefaultOutputOptions.Builder().setMetadata(defaultMetadata).setFile(file);
    }

    private boolean hasFile() {
        return getFile() != null;
    }

    private boolean hasFileDescriptor() {
        return getFileDescriptor2() != null;
    }

    abstract ParcelFileDescriptor getFileDescriptor2();

    private boolean hasMediaStore() {
        return getUri() != null && getContentResolver() != null && getContentValues() != null;
    }

    abstract Uri getUri();
    abstract ContentResolver getContentResolver();
    abstract ContentValues getContentValues();

    /**
     * Uses the file if set, else the file descriptor, else the media store entry. That last case
     * needs uri, resolver and values all non-null.
     */
    public w3_2.h_2 toOutputOptions() {
        w3_2.h_2.a_2 optionsBuilder;
        if (hasFile()) {
            optionsBuilder = new w3_2.h_2.a_2(h_2.g(getFile()));
        } else if (hasFileDescriptor()) {
            optionsBuilder = new w3_2.h_2.a_2(h_2.g(getFileDescriptor2()).getFileDescriptor());
        } else {
            h_2.i(hasMediaStore());
            optionsBuilder = new w3_2.h_2.a_2(h_2.g(getContentResolver()), h_2.g(getUri()), h_2.g(getContentValues()));
        }

        // Add metadata
        w3_2.f_2 metadata = new w3_2.f_2();
        // getMetadata() must not return null; its location, which may be null, is passed on.
        metadata.a = getMetadata().getLocation();
        optionsBuilder.b(metadata);
        return optionsBuilder.a();
    }
}
